/*
 * Shares a message, and for some routes an image, through Android send intents, choosing the route
 * from the numeric "shareType" entry of the map passed to share. share stores that map in
 * mDictinaryData, and each shareTo method reads it later inside a runnable posted through
 * PluginWrapper.runOnMainThread. Types 2, 3 and 4 look for one installed app, by package prefix,
 * among the activities that accept the image send intent. When that app is missing, types 2 and 3
 * open a web share link instead, while type 4 does nothing. Any other type sends plain text, and
 * exceptions from posting the runnable are swallowed, so callers never get a result.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import com.moba.unityplugin.Utile;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.List;

public class SocialShareUtil implements InterfaceShare
{
    static final String TAG = "SocialShareUtil";
    public static final int TwitterType = 2;
    public static final int LineType = 3;
    public static final int NaverType = 4;
	
    /**
     * Holds the latest share request and is replaced on every share call. The runnables read this
     * field when they run, not when they are posted, so a second share made before the first
     * runnable runs makes both use the newer map.
     */
    private Hashtable<String, String> mDictinaryData = new Hashtable<String, String>(); 
    protected Context mContext = null;
    

    public SocialShareUtil(Context context)
    {
        this.mContext = context;
    }
    
    @Override
    public void setDebugMode(boolean isDebugMode)
    {
	}

    @Override
    public void configDeveloperInfo(Hashtable<String, String> cpInfo)
    {
    }
    
    @Override
    public void share(Hashtable<String, String> devInfo)
    {
    	mDictinaryData = devInfo;

    	// The value is parsed as a double and then truncated, so "3" and "3.0" both pick LineType.
    	// A missing key or non-numeric text throws out of share before anything is posted.
    	int shareType = Double.valueOf(devInfo.get("shareType")).intValue();
    	
    	if(shareType == TwitterType)
    	{	
    		this.shareToTwitter();
    		
    		
		}
    	else if(shareType == LineType) 
    	{
    		this.shareToLine();

		}
    	else if(shareType == NaverType)
    	{
    		this.shareToNaver();
    	}
    	else 
    	{
    		this.shareToAll();
    	}
    	
    }
    
    /**
     * Returns "" when the key is absent or no map is set, unlike the direct map reads in the
     * shareTo methods, which give null for a missing key.
     */
    public String getValue(String key)
    {
    	String result = "";
    	
    	if (this.mDictinaryData != null && this.mDictinaryData.containsKey(key)) {
    		result = this.mDictinaryData.get(key); 
    	}
    	
    	return result;
    }
    
    public String getSDKVersion() {
        return null;
    }
	
	@Override
    public String getPluginVersion() {
        return null;
    }
	
	
    
    public void shareToTwitter() {

        // The do/while(false) and the empty catch mean a failure to post the runnable is dropped
        // silently.
        do 
        {
            try {
                PluginWrapper.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
						
                    	String msg    = mDictinaryData.get("msg");						
						final String tweetText = msg;
						
						String url = mDictinaryData.get("url");
						 // The "url" entry is passed to Utile.UriFromFile, and the Uri it returns
						 // is attached below as EXTRA_STREAM next to the text.
						 Uri uri = Utile.UriFromFile((Activity) mContext, url);
						 Intent share = new Intent(Intent.ACTION_SEND);
						 share.putExtra(Intent.EXTRA_TEXT, tweetText);

							 {
																
								 share.setType("text/plain");
								 share.putExtra(Intent.EXTRA_STREAM,uri);
								 // This second setType replaces the first, so the query below and
								 // the launch both use the image/jpg type carrying both extras.
								 share.setType("image/jpg");
								 
								 PackageManager pm = mContext.getPackageManager();
								 
								 // Lists the activities that can handle this exact send intent;
								 // the loop then matches their package names against the target
								 // prefix.
								 List<ResolveInfo> resInfoList = pm.queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
								 
								 try
								 {
										 boolean found = false;
									        for (ResolveInfo info : resInfoList) 
									        {
								                // The first matching activity wins. The intent is
								                // pointed at a fixed composer class in that package
								                // and started right inside the loop.
								                if (info.activityInfo.packageName.startsWith("com.twitter.android"))
								                {
								                     found = true;
								                     share.setClassName("com.twitter.android", "com.twitter.composer.ComposerActivity");
								                     
								                     ((Activity) mContext).startActivity(share);
								                     break;
								                }
								              
									        }
									        
								        // With no installed match, the message is URL-encoded into
								        // a web intent link, so "hi there" becomes
								        // "text=hi+there".
								        if(found==false)
								         {
								        	 Intent tweetIntent = new Intent();
										        
										        tweetIntent.putExtra(Intent.EXTRA_TEXT, tweetText);

										    	tweetIntent.setAction(Intent.ACTION_VIEW);
										    	tweetIntent.setData(Uri.parse("https://twitter.com/intent/tweet?text="+ urlEncode(tweetText)));
										    	((Activity) mContext).startActivity(tweetIntent);
								         }

								        
								 }catch(Throwable e)
								 {
										 // Reached if anything in the try throws, such as starting
										 // the fixed class. The scan repeats but only limits the
										 // intent to the package, leaving the system to pick the
										 // activity; with no match, the web fallback is tried
										 // again.
										 boolean found = false;
									        for (ResolveInfo info : resInfoList) 
									        {
								                if (info.activityInfo.packageName.startsWith("com.twitter.android"))
								                {
								                     found = true;
								                     share.setPackage("com.twitter.android");
								                     break;
								                }
								              
									        }
									        
								        if(found==false)
								         {
								        	 Intent tweetIntent = new Intent();
										        
										        tweetIntent.putExtra(Intent.EXTRA_TEXT, tweetText);

										    	tweetIntent.setAction(Intent.ACTION_VIEW);
										    	tweetIntent.setData(Uri.parse("https://twitter.com/intent/tweet?text="+ urlEncode(tweetText)));
										    	((Activity) mContext).startActivity(tweetIntent);
								         }else
								         {
								        	 ((Activity) mContext).startActivity(share);
								         }
								 }

							 }
				

                    }
                });

            } catch (Throwable e) 
            {

            }
        } while (false);
    }
    
    /**
     * Sends the message as plain text with no image and no target package, so the system decides
     * which app receives it.
     */
    public void shareToAll() {

        do 
        {
            try {
                PluginWrapper.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                    	String msg    = mDictinaryData.get("msg");
                    	Intent share = new Intent(Intent.ACTION_SEND);
                    	share.putExtra(Intent.EXTRA_TEXT, msg);
                    	share.setType("text/plain");
                    	((Activity) mContext).startActivity(share);
                    }
                });

            } catch (Throwable e) {
            }
            
        } while (false);
    }
    
    public void shareToLine() {

        do 
        {
            try {
                PluginWrapper.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                    	
                    	String msg    = mDictinaryData.get("msg");
						final String tweetText = msg;
						
						String url = mDictinaryData.get("url");
						 Uri uri = Utile.UriFromFile((Activity) mContext, url);
						 Intent share = new Intent(Intent.ACTION_SEND);
						 share.putExtra(Intent.EXTRA_TEXT, tweetText);
						 
							 {
																
								 share.setType("text/plain");
								 share.putExtra(Intent.EXTRA_STREAM,uri);
								 share.setType("image/jpg");
								 
								 PackageManager pm = mContext.getPackageManager();
								 
								 List<ResolveInfo> resInfoList = pm.queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
								 
								 try
								 {
										 boolean found = false;
									        for (ResolveInfo info : resInfoList) 
									        {
								                // Unlike the fixed class used for type 2, this route
								                // takes the package and class of the activity that
								                // matched.
								                if (info.activityInfo.packageName.startsWith("jp.naver.line.android"))
								                {
								                     found = true;
								                     share.setClassName(info.activityInfo.packageName, info.activityInfo.name);
								                     break;
								                }
								              
									        }
									        
								        if(found==false)
								         {
								        	// With no installed match, a web share link is opened
								        	// with the message placed after "?".
								        	Uri url1 = Uri.parse("https://line.me/R/msg/text/?"+tweetText);
									        Intent intent=new Intent(Intent.ACTION_VIEW, url1);
									        ((Activity) mContext).startActivity(intent);
								         }else 
								         {
								        	 ((Activity) mContext).startActivity(share);
								         }

								        
								 }catch(Throwable e)
								 {
										 // If the explicit component launch throws, the intent is
										 // limited to the matched package instead and started
										 // again, or the web link is retried.
										 boolean found = false;
									        for (ResolveInfo info : resInfoList) 
									        {
								                if (info.activityInfo.packageName.startsWith("jp.naver.line.android"))
								                {
								                     found = true;
								                     share.setPackage("jp.naver.line.android");
								                     break;
								                }
								              
									        }
									        
								        if(found==false)
								         {
								        	Uri url1 = Uri.parse("https://line.me/R/msg/text/?"+tweetText);
									        Intent intent=new Intent(Intent.ACTION_VIEW, url1);
									        ((Activity) mContext).startActivity(intent);
								         }else
								         {
								        	 ((Activity) mContext).startActivity(share);
								         }
								 }
								 
							 }

                    }
                });

            } catch (Throwable e) {
            }
            
        } while (false);
    }
    
    public void shareToNaver() {
    	  do 
          {
              try {
                  PluginWrapper.runOnMainThread(new Runnable() {
                      @Override
                      public void run() {
                    	  
                    	  
                      	String msg    = mDictinaryData.get("msg");
						final String tweetText = msg;
						String url = mDictinaryData.get("url");
						 Uri uri = Utile.UriFromFile((Activity) mContext, url);
						 
						 Intent share = new Intent(Intent.ACTION_SEND);
						 share.putExtra(Intent.EXTRA_TEXT, tweetText);
						 
							 {
									 
									 			
								 share.setType("text/plain");
								 share.putExtra(Intent.EXTRA_STREAM,uri);
								 share.setType("image/jpg");
								 
								 PackageManager pm = mContext.getPackageManager();
								 
								 List<ResolveInfo> resInfoList = pm.queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
								 
								 // Package prefix used by both scans below.
								 final String package_name = "com.nhn.android.navercafe";	
								 
								 try
								 {
										 boolean found = false;
									        for (ResolveInfo info : resInfoList) 
									        {
	          										                if (info.activityInfo.packageName.startsWith(package_name))
	          										                {
	          										                     found = true;
	          										                     share.setClassName(info.activityInfo.packageName, info.activityInfo.name);
	          										                     break;
	          										                }
	          										              
									        }
									        
								        // There is no web fallback on this route: when the app is
								        // not installed, nothing is started and no result is
								        // reported.
								        if(found==true)
								         {
								        	 ((Activity) mContext).startActivity(share);

								         }
								 }catch(Throwable e)
								 {
										 // On failure, the intent is limited to the package rather
										 // than a single activity and started again only if a
										 // match exists.
										 boolean found = false;
									        for (ResolveInfo info : resInfoList) 
									        {
	          										                if (info.activityInfo.packageName.startsWith(package_name))
	          										                {
	          										                     found = true;
	          										                     share.setPackage(package_name);
	          										                     break;
	          										                }
	          										              
									        }
									        
								        if(found==true)
								         {
								        	 ((Activity) mContext).startActivity(share);
								         }
								 }
							 }
                      }
                  });

              } catch (Throwable e) {
              }
              
          } while (false);
    	
    }
    
    /**
     * Encodes form-style in UTF-8, so "a&b c" becomes "a%26b+c". UTF-8 is always available on Java
     * platforms, so the empty-string branch exists only to satisfy the checked exception.
     */
    private String urlEncode(String text) {
        String encoded;
        try {
            encoded = URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException uee) {
            Log.wtf(TAG, "UTF-8 should always be supported", uee);
            encoded = "";
        }
        return encoded;
    }
      
}
