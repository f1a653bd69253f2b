// Stand-in for Google Ads conversion tracking's reporter: d(...) reports a conversion; each one
// is kept in conversions as [id, label, value, repeatable].
package e.a.a.d;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class b_2 {
    public static final List<List<Object>> conversions = new ArrayList<>();

    public static void d(Context context, String id, String label, String value, boolean repeatable) {
        conversions.add(Arrays.asList(id, label, value, repeatable));
        Log.d("ConversionTracking", "conversion " + id + "/" + label + " value " + value
                + " repeatable " + repeatable);
    }
}
