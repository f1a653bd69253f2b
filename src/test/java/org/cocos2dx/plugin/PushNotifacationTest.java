/*
 * Checks that configuring the push plug-in gets a Firebase messaging token only when the Google
 * Play services package is installed. The test runs two rounds on one started game: first with no
 * such package, then after installing it in the shadow package manager. Each round makes a fresh
 * plug-in, configures it, drains the main looper and compares the recorded native calls and the
 * device token.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Hashtable;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushNotifacationTest {

    @Test
    public void configuringGetsTheTokenOnlyWithPlayServices() {
        Cocos2dxActivity game = TestGame.start();
        PushNotifacation push = (PushNotifacation) PluginWrapper.initPlugin("org/cocos2dx/plugin/PushNotifacation");
        push.configDeveloperInfo(new Hashtable<>());
        // Draining the main looper lets anything configDeveloperInfo posted run, so the empty call
        // list shows that nothing was reported rather than that nothing ran yet.
        TestGame.idle();
        assertEquals(List.of(), TestGame.calls);
        assertNull(push.getDeviceToken());

        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(game.getPackageManager()).installPackage(gms);
        push = (PushNotifacation) PluginWrapper.initPlugin("org/cocos2dx/plugin/PushNotifacation");
        push.configDeveloperInfo(new Hashtable<>());
        TestGame.idle();
        // With the package present, the only callback is user action result 3 with an empty
        // message, and the token equals the one FirebaseMessaging itself gives.
        assertEquals(List.of("UserWrapper.nativeOnActionResult(org/cocos2dx/plugin/PushNotifacation, 3, )"), TestGame.calls);
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), push.getDeviceToken());
    }
}
