// Stand-in for Google Ads conversion tracking's usage reporting: a(Context, id) turns it on for
// that id; the ids are kept in usageIds.
package e.a.a.d;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public static final List<String> usageIds = new ArrayList<>();

    public static void a(Context context, String id) {
        usageIds.add(id);
        Log.d("ConversionTracking", "usage reporting on for " + id);
    }
}
