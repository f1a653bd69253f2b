// Stand-in for Google Ads conversion tracking's usage reporting:
// enableAutomatedUsageReporting(Context, id) turns it on for that id; the ids are kept in usageIds.
package com.google.ads.conversiontracking;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdWordsAutomatedUsageReporter {
    public static final List<String> usageIds = new ArrayList<>();

    public static void enableAutomatedUsageReporting(Context context, String id) {
        usageIds.add(id);
        Log.d("ConversionTracking", "usage reporting on for " + id);
    }
}
