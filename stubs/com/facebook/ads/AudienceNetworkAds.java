// Stand-in for Facebook Audience Network's start-up: initialize(Context) marks the SDK as
// initialised (readable in initialized).
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {
    public static boolean initialized = false;

    public static void initialize(Context context) {
        initialized = true;
        Log.d("AudienceNetworkAds", "initialized");
    }
}
