package org.cocos2dx.plugin;

import android.content.Context;

import java.util.Hashtable;

/**
 * The push plug-in. The remote gets the device token and reports action result 3 through
 * UserWrapper once it has one.
 */
public class PushNotifacation {

    public interface PushNotifacationRemote {
        void init(Context context, PushNotifacation adapter, String paramString);

        String getDeviceToken();
    }

    protected Context mContext = null;
    private PushNotifacationRemote mRemote = new PushNotifacationFirebaseRemote();

    public PushNotifacation(Context context) {
        mContext = context;
    }

    public void configDeveloperInfo(Hashtable<String, String> cpInfo) {
        mRemote.init(mContext, this, cpInfo.get("AppKey"));
    }

    public String getDeviceToken() {
        return mRemote.getDeviceToken();
    }
}
