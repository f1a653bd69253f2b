// Stand-in for the Muf SDK's manager: it keeps (and logs) the init info, user information and
// pause states it is sent.
package com.weltara.sdk.mufsdk;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MufSDKManager {
    private static final String TAG = "MufSDKManager";
    private static final MufSDKManager INSTANCE = new MufSDKManager();

    public final List<HashMap<String, Object>> initInfos = new ArrayList<>();
    public final List<HashMap<String, String>> userInfos = new ArrayList<>();
    public final List<Boolean> pauses = new ArrayList<>();

    public static MufSDKManager getInstance() {
        return INSTANCE;
    }

    public void initApp(Activity activity, HashMap<String, Object> info) {
        initInfos.add(info);
        Log.d(TAG, "initApp " + info);
    }

    public void setUserInfomation(HashMap<String, String> info) {
        userInfos.add(info);
        Log.d(TAG, "setUserInfomation " + info);
    }

    public void onApplicationPause(boolean paused) {
        pauses.add(paused);
        Log.d(TAG, "onApplicationPause " + paused);
    }
}
