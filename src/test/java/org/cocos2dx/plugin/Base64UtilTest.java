/*
 * Checks Base64Util encoding, including padding for one or two leftover bytes and a length
 * argument. It also checks that decoding skips characters outside the alphabet, such as a newline.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class Base64UtilTest {

    @Test
    public void encodesWithPaddingAndDecodesSkippingOtherCharacters() {
        assertEquals("TQ==", Base64Util.encode("M".getBytes(StandardCharsets.UTF_8)));
        assertEquals("TWE=", Base64Util.encode("Ma".getBytes(StandardCharsets.UTF_8)));
        assertEquals("TWFu", Base64Util.encode("Man".getBytes(StandardCharsets.UTF_8)));
        // The length argument limits encoding to the first 3 bytes, so the trailing y is left out.
        assertEquals("TWFu", Base64Util.encode("Many".getBytes(StandardCharsets.UTF_8), 3));

        assertArrayEquals("Ma".getBytes(StandardCharsets.UTF_8), Base64Util.decode("TWE="));
        assertArrayEquals("Man".getBytes(StandardCharsets.UTF_8), Base64Util.decode("TW\nFu"));
        // A round trip of multi-byte UTF-8 text must give back the same string.
        assertEquals("한글", new String(Base64Util.decode(Base64Util.encode("한글".getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8));
    }
}
