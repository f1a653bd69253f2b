/*
 * Tests the AudienceNetwork plug-in's rewarded video flow and the codes it reports through
 * nativeOnAdsResult, which TestGame.calls records as text. The configured helper starts the game,
 * creates the plug-in and passes the placement id under mAppId, and load and show complete only
 * when TestGame.idle runs queued work.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.ads.AudienceNetworkAds;

import java.util.Hashtable;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudienceNetworkTest {
    /**
     * Each expected call is this prefix, followed by the code, a comma and the message.
     */
    private static final String RESULT = "AudienceNetworkWrapper.nativeOnAdsResult(org/cocos2dx/plugin/AudienceNetwork, ";

    private static AudienceNetwork configured(String placementId) {
        TestGame.start();
        AudienceNetwork ads = (AudienceNetwork) PluginWrapper.initPlugin("org/cocos2dx/plugin/AudienceNetwork");
        Hashtable<String, String> info = new Hashtable<>();
        info.put("mAppId", placementId);
        ads.configDeveloperInfo(info);
        return ads;
    }

    @Test
    public void loadReports11AndShowReports7Then8() throws Exception {
        // The flag is reset so that the assertion below shows configDeveloperInfo initialises the
        // SDK.
        AudienceNetworkAds.initialized = false;
        AudienceNetwork ads = configured("placement");
        assertTrue(AudienceNetworkAds.initialized);
        JSONObject info = new JSONObject("{\"adFormat\":\"RewardedVideo\"}");

        assertFalse(ads.isLoaded(info));
        ads.load(info);
        TestGame.idle();
        // A load reports code 11. Show then reports 7 and 8 in that order and clears the loaded
        // state, so a second show reports nothing.
        assertEquals(List.of(RESULT + "11, )"), TestGame.calls);
        assertTrue(ads.isLoaded(info));
        TestGame.calls.clear();
        ads.show(info);
        TestGame.idle();
        assertEquals(List.of(RESULT + "7, )", RESULT + "8, )"), TestGame.calls);
        assertFalse(ads.isLoaded(info));
        TestGame.calls.clear();
        ads.show(info);
        TestGame.idle();
        assertEquals(List.of(), TestGame.calls);
        // Only RewardedVideo is expected to count as available.
        assertTrue(ads.isAvailable("RewardedVideo"));
        assertFalse(ads.isAvailable("Banner"));
    }

    @Test
    public void anEmptyPlacementIdFailsWith9() throws Exception {
        AudienceNetwork ads = configured("");
        ads.load(new JSONObject("{\"adFormat\":\"RewardedVideo\"}"));
        TestGame.idle();
        assertEquals(1, TestGame.calls.size());
        // An empty placement id must report code 9 with a message beginning facebook_and:.
        assertTrue(TestGame.calls.get(0).startsWith(RESULT + "9, facebook_and:"));
    }
}
