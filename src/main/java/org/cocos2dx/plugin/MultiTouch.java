/*
 * Uses the setDebugMode switch to turn multi-touch on or off for the game's GL surface view; the
 * other interface methods do nothing or return null.
 */
package org.cocos2dx.plugin;

import android.content.Context;

import java.util.Hashtable;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MultiTouch implements InterfaceShare {
    static final String TAG = "MultiTouch";
    protected Context mContext = null;

    public MultiTouch(Context context) {
        mContext = context;
    }

    @Override
    public void configDeveloperInfo(Hashtable<String, String> arg0) {
    }

    @Override
    public String getPluginVersion() {
        return null;
    }

    @Override
    public String getSDKVersion() {
        return null;
    }

    /**
     * The context must be a Cocos2dxActivity, otherwise the cast throws ClassCastException; true
     * enables multiple touches, false disables them.
     */
    @Override
    public void setDebugMode(boolean arg0) {
        ((Cocos2dxActivity)mContext).getGLSurfaceView().setMultipleTouchEnabled(arg0);
    }

    @Override
    public void share(Hashtable<String, String> arg0) {
    }
}
