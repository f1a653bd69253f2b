/*
 * Keeps the most recent deep-link URI handed to an Android activity. The constructor reads the
 * data of the launching intent, onNewIntent overwrites it with a later one, and callers read it
 * with getUri and reset it to null with clearUri. The sharing and configuration methods required
 * by the interface do nothing.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Hashtable;

public class Deeplink implements InterfaceShare {
    static final String TAG = "Deeplink";

    protected Context mContext = null;
    protected String mSavedUri = null;

    public Deeplink(Context context) {
        mContext = context;

        // The context must be an Activity, since the launch intent is taken from it.
        final Intent intent = ((Activity) mContext).getIntent();
        final Uri uri = intent.getData();

        if ( null != uri ) {
            setUri( uri.toString() );
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void setUri(String uri) {
        mSavedUri = uri;
    }

    public String getUri() {
        return mSavedUri;
    }

    public void clearUri() {
        mSavedUri = null;
    }

    public void onNewIntent(Intent intent) {
        final Uri uri = intent.getData();

        if ( null != uri ) {
            setUri( uri.toString() );
        }
    }


    public void configDeveloperInfo(Hashtable<String, String> userInfo) {
    }

    public void share(Hashtable<String, String> shareInfo) {
    }

    public void setDebugMode(boolean debug) {
    }
    
    public String getSDKVersion() {
        return "0.1";
    }

    public String getPluginVersion() {
        return "0.1";
    }
}
