// Stand-in for a second install-referrer receiver: it keeps the "referrer" extra it receives
// (in referrer) and logs it.
package Q0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class d_2 extends BroadcastReceiver {
    public static String referrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        referrer = intent.getStringExtra("referrer");
        Log.d("InstallReferrer", "referrer " + referrer);
    }
}
