// Stand-in for the Muf SDK's analytics: it keeps (and logs) each tracked event as [name] or
// [name, payload] in events.
package com.weltara.sdk.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnalyticsManager {
    private static final String TAG = "AnalyticsManager";
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    public final List<List<String>> events = new ArrayList<>();

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String name) {
        events.add(Arrays.asList(name));
        Log.d(TAG, "trackEvent " + name);
    }

    public void trackEvent(String name, String payload) {
        events.add(Arrays.asList(name, payload));
        Log.d(TAG, "trackEvent " + name + " " + payload);
    }
}
