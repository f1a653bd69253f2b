// Stand-in for the Muf SDK's crash-log helper: GetCacheDir gives the path of a folder of that
// name under the app's cache folder, made if missing.
package com.weltara.sdk.crashlytics.base;

import android.content.Context;

import java.io.File;

public class MufCrashlyticsUtil {

    public static String GetCacheDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
