// Stand-in for Google Ads conversion tracking's reporter: reportWithConversionId(...) reports a
// conversion; each one is kept in conversions as [id, label, value, repeatable].
package com.google.ads.conversiontracking;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdWordsConversionReporter {
    public static final List<List<Object>> conversions = new ArrayList<>();

    public static void reportWithConversionId(Context context, String id, String label, String value, boolean repeatable) {
        conversions.add(Arrays.asList(id, label, value, repeatable));
        Log.d("ConversionTracking", "conversion " + id + "/" + label + " value " + value
                + " repeatable " + repeatable);
    }
}
