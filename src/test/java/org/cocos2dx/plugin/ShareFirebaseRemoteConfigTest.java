/*
 * Checks that configuring the Firebase remote-config share plug-in fetches once, reports share
 * result 4 with an empty message, and then serves values as strings. Remote values are seeded on
 * the FirebaseRemoteConfig singleton before the plug-in is made. A key never set reads as "false".
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareFirebaseRemoteConfigTest {

    @Test
    public void configFetchesOnceThenReportsShareResult4() {
        TestGame.start();
        FirebaseRemoteConfig.getInstance().setRemoteValues(Map.of("on", true, "off", false));
        ShareFirebaseRemoteConfig config =
                (ShareFirebaseRemoteConfig) PluginWrapper.initPlugin("org/cocos2dx/plugin/ShareFirebaseRemoteConfig");

        config.configDeveloperInfo(new Hashtable<>());
        TestGame.idle();
        assertEquals(List.of("ShareWrapper.nativeOnShareResult(org/cocos2dx/plugin/ShareFirebaseRemoteConfig, 4, )"), TestGame.calls);
        assertEquals("true", config.getValue("on"));
        assertEquals("false", config.getValue("off"));
        assertEquals("false", config.getValue("unknown"));

        // Clearing the shared list isolates the second configure, whose empty result shows that no
        // second fetch report is made.
        TestGame.calls.clear();
        config.configDeveloperInfo(new Hashtable<>());
        TestGame.idle();
        assertEquals(List.of(), TestGame.calls);
    }
}
