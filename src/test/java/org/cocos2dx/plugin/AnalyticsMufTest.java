/*
 * Tests AnalyticsMuf against the MufSDKManager, DataReportManager and AnalyticsManager singletons.
 * Their recorded call lists are cleared first because they persist across tests. The first test
 * covers one-time initialisation, user info, pause and resume, and the crash directory. The second
 * checks how logEvent picks a target from marker keys in the params.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weltara.sdk.analytics.AnalyticsManager;
import com.weltara.sdk.datareport.DataReportManager;
import com.weltara.sdk.mufsdk.MufSDKManager;

import java.io.File;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsMufTest {

    private static AnalyticsMuf muf() {
        return (AnalyticsMuf) PluginWrapper.initPlugin("org/cocos2dx/plugin/AnalyticsMuf");
    }

    /**
     * Arguments are taken as key, value pairs, so an odd count throws on the last key.
     */
    private static Hashtable<String, String> params(String... keysAndValues) {
        Hashtable<String, String> map = new Hashtable<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void sessionInitsOnceThenUserInfoPausesAndCrashDir() throws Exception {
        Cocos2dxActivity game = TestGame.start();
        MufSDKManager sdk = MufSDKManager.getInstance();
        sdk.initInfos.clear();
        sdk.userInfos.clear();
        sdk.pauses.clear();
        AnalyticsMuf muf = muf();

        muf.startSession("key", params("gameId", "g1"));
        // The second startSession is ignored, so only the g1 info reaches the SDK.
        muf.startSession("key", params("gameId", "g2"));
        assertEquals(List.of(Map.of("gameId", "g1")), sdk.initInfos);
        // The JSON object is expected to arrive at the SDK as a flat string map.
        muf.setUserInfomation(new JSONObject("{\"level\":\"3\"}"));
        assertEquals(List.of(Map.of("level", "3")), sdk.userInfos);
        muf.onPause();
        muf.onResume();
        // onPause records true and onResume records false, in call order.
        assertEquals(List.of(true, false), sdk.pauses);
        // getCrashDir must name a directory that exists directly under the game's cache directory.
        File dir = new File(muf.getCrashDir());
        assertTrue(dir.isDirectory());
        assertEquals(game.getCacheDir(), dir.getParentFile());
    }

    @Test
    public void logEventRoutesByMarker() {
        TestGame.start();
        DataReportManager report = DataReportManager.getInstance();
        List<List<String>> events = AnalyticsManager.getInstance().events;
        report.sent.clear();
        report.sentSDK.clear();
        events.clear();
        AnalyticsMuf muf = muf();

        muf.logEvent("pay", params("common", "1", "amount", "5"));
        muf.logEvent("login", params("sdk", "1"));
        muf.logEvent("share", params("sdk", "1", "to", "fb"));
        muf.logEvent("m", params("mission_id", "7", "mission_state", "done", "channel", "gp", "x", "y"));
        muf.logEvent("m", params("mission_id", "8", "mission_state", "start"));

        // A common marker sends the event to DataReportManager with the marker removed. An sdk
        // marker sends it to AnalyticsManager with the remaining params as JSON text, or with the
        // name alone when no params remain.
        assertEquals(List.of(List.of("pay", Map.of("amount", "5"))), report.sent);
        assertEquals(List.of(List.of("login"), List.of("share", "{\"to\":\"fb\"}")), events);
        // Events with mission_id are renamed mission_data and go to sentSDK with only mission_id,
        // mission_state and channel, so the extra x key is dropped.
        assertEquals(List.of(
                List.of("mission_data", Map.of("mission_id", "7", "mission_state", "done", "channel", "gp")),
                List.of("mission_data", Map.of("mission_id", "8", "mission_state", "start"))), report.sentSDK);
    }
}
