// Stand-in for the game's Unity-plugin utilities: UriFromFile gives the file's Uri.
package com.moba.unityplugin;

import android.app.Activity;
import android.net.Uri;

import java.io.File;

public class Utile {

    public static Uri UriFromFile(Activity activity, String path) {
        return Uri.fromFile(new File(path));
    }
}
