/*
 * Tests that AnalyticsFirebase passes events to FirebaseAnalytics, whose static events list
 * records each event id with its bundle. It also tests that startSession reports the installation
 * id to native code only once.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Hashtable;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsFirebaseTest {

    private AnalyticsFirebase start() {
        TestGame.start();
        // The events list is static and outlives each test, so it is cleared before the plug-in is
        // made.
        FirebaseAnalytics.events.clear();
        return (AnalyticsFirebase) PluginWrapper.initPlugin("org/cocos2dx/plugin/AnalyticsFirebase");
    }

    @Test
    public void logEventKeepsItsEventIdWithOrWithoutParams() {
        AnalyticsFirebase analytics = start();
        Hashtable<String, String> params = new Hashtable<>();
        params.put("scene", "boss");

        analytics.logEvent("level_up");
        analytics.logEvent("level_end", params);
        assertEquals("level_up", FirebaseAnalytics.events.get(0).first);
        // Without params the bundle is null, not an empty bundle.
        assertNull(FirebaseAnalytics.events.get(0).second);
        assertEquals("level_end", FirebaseAnalytics.events.get(1).first);
        assertEquals("boss", FirebaseAnalytics.events.get(1).second.getString("scene"));
    }

    @Test
    public void startSessionSendsTheInstallIdOnce() {
        AnalyticsFirebase analytics = start();
        String id = com.google.firebase.installations.FirebaseInstallations.getInstance().getId().getResult();

        // The second call must add nothing, and the single expected native call carries the id
        // read from FirebaseInstallations.
        analytics.startSession("key");
        analytics.startSession("key");
        TestGame.idle();
        assertEquals(List.of("AnalyticsWrapper.nativeOnAnalyticsEvent(org/cocos2dx/plugin/AnalyticsFirebase, FirebaseGetInstance, "
                + id + ")"), TestGame.calls);
    }
}
