/*
 * Converts between bytes and standard Base64 text using one 65-character table. encode turns each
 * 3-byte group into four characters and pads with '='. decode uses the reverse lookup table built
 * when the class loads and skips any character that is not in it.
 */
package org.cocos2dx.plugin;

public class Base64Util{

    static private char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
    /**
     * Reverse lookup from a character code to its 6-bit value; -1 marks characters that decode
     * skips, including '='.
     */
    static private byte[] codes = new byte[256];

    static {
        for (int i=0; i<256; i++) codes[i] = -1;
        
        for (int i = 'A'; i <= 'Z'; i++) codes[i] = (byte)(        i - 'A');
        for (int i = 'a'; i <= 'z'; i++) codes[i] = (byte)(26 + i - 'a');
        for (int i = '0'; i <= '9'; i++) codes[i] = (byte)(52 + i - '0');
        codes['+'] = 62;
        codes['/'] = 63;
    }
/**
 * decode base64编码
 * @param data 
 * @return 解码后的字节；长度不符时返回空数组
 */
public static byte[] decode (String data)
  {
	int len = data.length();
    for (int i=0; i<data.length(); i++)
        if ((data.charAt(i) > 255) ||
            (codes[data.charAt(i)] < 0))
            len--;            // ignore characters outside the alphabet

    // Each kept character carries 6 bits, so the byte count is three quarters of the character
    // count; for example "TWE=" keeps 3 characters, giving 9/4 = 2 bytes.
    int len34 = len * 3 / 4;
    byte[] out = new byte[ len34 ];            // Expected size of output

    // Ignore characters outside the alphabet, including '=' padding.
    int bits = 0;
    int nbits = 0;
    int outindex = 0;
    for (int i=0; i<data.length(); i++)
  {
      int c = (data.charAt(i) > 255) ? -1 : codes[data.charAt(i)];
      if (c >= 0)
    {
          // Only the low nbits+8 bits of the accumulator are ever read, so bits pushed out of the
          // top by repeated shifts never affect the output.
          bits = (bits << 6) | c;
          nbits += 6;
          if (nbits >= 8)
        {
              nbits -= 8;
              out[outindex++] = (byte)((bits >> nbits) & 0xFF);
        }
    }
  }
   if (outindex!= len34)
   {
	   byte[] em = {};
       return em;
   }
    
    return out;
  }

/**
 * encode base64
 * @param buf
 * @return 
 */
public static String encode (byte[] buf)
  {
    return encode (buf, buf.length);
  }
    /**
     * encode base64
     * @param buf
     * @param len 要编码的字节数
     * @return 
     */
    public static String encode (byte[] buf, int len)
  {
    // Every started 3-byte group becomes four characters, so 4 input bytes need 8 characters.
    char[] out = new char[ ((len + 2) / 3) * 4 ];            // Allocate output

    for (int i=0, idx=0; i<len; i+=3, idx+=4)
  {
        boolean quad = false;
        boolean trip = false;
        int val = (buf[i] & 0xFF) << 8;
        if (i + 1 < len)
      {
            val |= buf[i + 1] & 0xFF;
            trip = true;
      }
        val <<= 8;
        if (i + 2 < len)
      {
            val |= buf[i + 2] & 0xFF;
            quad = true;
      }
        // Index 64 is '='. For the single byte 0x4D the two low slots get '=', then the remaining
        // 12 bits give 'T' and 'Q', producing "TQ==".
        out[idx + 3] = alphabet[(quad) ? (val & 0x3F) : 64];    // '=' padding when missing
        val >>= 6;
        out[idx + 2] = alphabet[(trip) ? (val & 0x3F) : 64];
        val >>= 6;
        out[idx + 1] = alphabet[val & 0x3F];
        val >>= 6;
        out[idx + 0] = alphabet[val & 0x3F];
  }

    return new String(out);
  }

}
