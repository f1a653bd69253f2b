// Stand-in for the engine's fast key-value store, which is closed here: isFeatureOpen() is
// false, so callers use SharedPreferences.
package org.cocos2dx.lib;

import android.content.SharedPreferences;

public class FastKVUtils {

    public static boolean isFeatureOpen() {
        return false;
    }

    public static SharedPreferences getSharedPreference(String name) {
        return null;
    }
}
