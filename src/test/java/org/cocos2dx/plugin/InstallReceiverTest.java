/*
 * Sends an install referrer broadcast to the game's own package and checks that two receivers
 * record it. One record is the static referrer field on d_2. The other is a JSON array in shared
 * preferences whose first entry starts with the referrer.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;

import Q0.d_2;

import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallReceiverTest {

    @Test
    public void anInstallReferrerReachesBothReceivers() throws Exception {
        Cocos2dxActivity game = TestGame.start();
        Intent install = new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(game.getPackageName()).putExtra("referrer", "utm_source=test");
        game.sendBroadcast(install);
        // Idling lets the broadcast be delivered before the checks run.
        TestGame.idle();

        assertEquals("utm_source=test", d_2.referrer);
        // Adjust, not started, keeps [referrer, click time, state] entries.
        String kept = game.getSharedPreferences("adjust_preferences", 0).getString("raw_referrers", "[]");
        assertEquals("utm_source=test", new JSONArray(kept).getJSONArray(0).getString(0));
    }
}
