// Stand-in for Firebase Remote Config (no server): the values a test gives with setRemoteValues
// are what fetchAndActivate() makes active; getBoolean(key) reads the active value, false when unknown.
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, Boolean> mRemote = new HashMap<>();
    private final Map<String, Boolean> mActive = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** What the next fetch gets. */
    public synchronized void setRemoteValues(Map<String, Boolean> values) {
        mRemote.clear();
        mRemote.putAll(values);
    }

    /** Fetches and activates; the result is true when the active values changed. */
    public synchronized Task<Boolean> fetchAndActivate() {
        boolean changed = !mActive.equals(mRemote);
        mActive.clear();
        mActive.putAll(mRemote);
        Log.i(TAG, "fetched and activated " + mActive);
        Task<Boolean> task = new Task<>();
        task.setResult(changed);
        return task;
    }

    public synchronized boolean getBoolean(String key) {
        Boolean value = mActive.get(key);
        return value != null && value;
    }
}
