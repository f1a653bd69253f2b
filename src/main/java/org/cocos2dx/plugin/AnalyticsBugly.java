/*
 * Connects the Bugly crash reporter to the engine. initBugly posts a one-time main-thread setup.
 * It starts crash reporting with the JSON appID and registers a callback that adds native VBO,
 * texture-cache and GL-status text and the Lua stack to each crash, then sets the user ID. The
 * scene, user-data and user-ID setters post their own CrashReport calls to the main thread. Each
 * of these tasks swallows any Throwable, so a missing JSON key silently ends the rest of that
 * task.
 */
package org.cocos2dx.plugin;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class AnalyticsBugly implements InterfaceAnalytics {

    Context mContext;
    AnalyticsBugly mAdapter;
    boolean mIsDebugMode = false;
    private boolean mIsInited = false;

    public AnalyticsBugly(Context mContext) {
        this.mContext = mContext;

        this.mAdapter = this;
    }

    /**
     * Native hooks that are called only from the crash callbacks below, to collect engine state at
     * the moment of the crash.
     */
    private static native String nativeGetLuaStack();
    private static native String getVBOInfo();
    private static native String getTextureCacheInfo();
    private static native String getGLStatus();

    public void initBugly(final JSONObject shareParams) {
        if(true == mIsInited){
            return;
        }
        // The flag is set on the calling thread before the task is posted. A second call therefore
        // returns at once, even if the first setup failed inside the task.
        mIsInited = true;
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // JSONObject.getString throws when appID is absent. The catch below then skips
                    // the whole setup, and because of the flag it is not retried.
                    String appID = shareParams.getString("appID");

                    if (appID == null) {
                        return;
                    }

                    CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mContext);
                    strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback()
                    {
                        @Override
                        public Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                                      String errorMessage, String errorStack)
                        {
                            // LinkedHashMap keeps the insertion order, so the three entries reach
                            // the report as VBO, textureCache, glStatus.
                            LinkedHashMap<String,String> map=new LinkedHashMap<String, String>();
                            map.put("VBO", getVBOInfo());
                            map.put("textureCache", getTextureCacheInfo());
                            map.put("glStatus", getGLStatus());

                            return map;

                        }

                        // Attaches the current Lua stack to the crash report
                        @Override
                        public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                                                                       String errorMessage, String errorStack)
                        {
                            try {
                                // Any exception, including a null Lua stack, makes the callback
                                // return null, so the crash is sent without extra data.
                                return nativeGetLuaStack().getBytes("UTF-8");
                            } catch (Exception e) {
                                return null;
                            }
                        }
                    });

                    // Setup needs the context and appID; false leaves Bugly's debug mode off.
                    CrashReport.initCrashReport(mContext, appID, false, strategy);

                    // This read happens after initialisation. A missing userID aborts only the
                    // user assignment, and crash reporting stays active.
                    String user = shareParams.getString("userID");

                    if (user != null) {
                        CrashReport.setUserId(user);
                    }

                } catch (Throwable e) {
                }
            }
        });
    }

    public void setUserSceneTag(final int scene) {

        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {

                    // The integer scene tag is attached to crashes reported after this call.
                    CrashReport.setUserSceneTag(mContext, scene);

                } catch (Throwable e) {
                }
            }
        });
    }

    public void setUserData(final JSONObject shareParams) {

        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Both keys must be present; otherwise the task does nothing.
                    if (shareParams.has("Param1") && shareParams.has("Param2")) {
                        String key = shareParams.getString("Param1");
                        String value = shareParams.getString("Param2");

                        // Any earlier value under this key is removed before the new pair is
                        // stored.
                        CrashReport.removeUserData(mContext, key);

                        CrashReport.putUserData(mContext,key,value);
                    }


                } catch (Throwable e) {
                }
            }
        });
    }

    public void setUserInformation(final JSONObject shareParams) {

        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {

                    // A missing userID throws, the catch swallows it, and the previous user ID is
                    // kept.
                    String user = shareParams.getString("userID");

                    if (user != null) {

                        CrashReport.setUserId(user);

                    }

                } catch (Throwable e) {
                }
            }
        });
    }

    // below abstract method comes from InterfaceAnalytics
    public String getPluginVersion() {
        // Returns null in place of a version string.
        return null;
    }

    public void logEvent(String eventId) {

    }

    public void logEvent(String eventId, Hashtable<String, String> paramMap) {

    }

    public void logError(String errorId, String message) {

    }

    public void setCaptureUncaughtException(boolean enabled) {

    }

    public void setDebugMode(boolean debug) {

    }

    public void startSession(String appKey) {

    }

    public void setSessionContinueMillis(int seconds) {

    }

    public void logTimedEventBegin(String eventId) {

    }

    public void logTimedEventEnd(String eventId) {

    }

    public void stopSession() {

    }

    public String getSDKVersion() {
        // Returns null in place of an SDK version.
        return null;
    }
}
