/*
 * Keeps the latest trim-memory level in a string map and announces each change through
 * ShareWrapper.onShareResult, after which the value can be read back by key with getValue.
 */
package org.cocos2dx.plugin;

import android.content.Context;

import java.util.HashMap;
import java.util.Hashtable;

public class MemoryMonitor implements InterfaceShare {
    static final String TAG = "MemoryMonitor";
    protected Context mContext = null;
    private HashMap<String, String> mDictinaryData = new HashMap<String, String>();

    public MemoryMonitor(Context context) {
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

    @Override
    public void setDebugMode(boolean arg0) {
    }

    @Override
    public void share(Hashtable<String, String> arg0) {
    }

    public String getValue(String key) {
        if (null != mDictinaryData && mDictinaryData.containsKey(key)) {
            return mDictinaryData.get(key);
        }

        return "";
    }

    /**
     * The level is stored before the notification, so getValue("level") already returns the new
     * value, e.g. "15" for level 15, when onShareResult runs; a later call overwrites it.
     */
    public void onTrimMemory(int level) {
        mDictinaryData.put("level", String.valueOf(level));
        ShareWrapper.onShareResult(this, 4, "");
    }
}
