// Stand-in for Firebase Remote Config (no server): the values a test gives with setRemoteValues
// are what d() (fetch and activate) makes active; e(key) reads the active value, false when unknown.
package com.google.firebase.remoteconfig;

import android.util.Log;

import e.a.b.d.h.Task;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfig {
    private static final String TAG = "RemoteConfig";
    private static final RemoteConfig INSTANCE = new RemoteConfig();
    private final Map<String, Boolean> mRemote = new HashMap<>();
    private final Map<String, Boolean> mActive = new HashMap<>();

    public static RemoteConfig f() {
        return INSTANCE;
    }

    /** What the next fetch gets. */
    public synchronized void setRemoteValues(Map<String, Boolean> values) {
        mRemote.clear();
        mRemote.putAll(values);
    }

    /** Fetches and activates; the result is true when the active values changed. */
    public synchronized Task<Boolean> d() {
        boolean changed = !mActive.equals(mRemote);
        mActive.clear();
        mActive.putAll(mRemote);
        Log.i(TAG, "fetched and activated " + mActive);
        Task<Boolean> task = new Task<>();
        task.setResult(changed);
        return task;
    }

    public synchronized boolean e(String key) {
        Boolean value = mActive.get(key);
        return value != null && value;
    }
}
