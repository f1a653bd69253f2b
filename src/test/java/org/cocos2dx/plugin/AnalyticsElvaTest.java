/*
 * Robolectric tests that create the AnalyticsElva plug-in through PluginWrapper and check what it
 * hands to ElvaChatServiceHelper, whose static fields the assertions read. Each test starts the
 * game with TestGame.start before creating the plug-in, and calls TestGame.idle wherever the
 * plug-in's work is queued to run later. The player helper builds a common player table, and the
 * showAds tests vary it by appending marker keys.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsElvaTest {

    private static AnalyticsElva elva() {
        return (AnalyticsElva) PluginWrapper.initPlugin("org/cocos2dx/plugin/AnalyticsElva");
    }

    private static Hashtable<String, String> player(String... extra) {
        Hashtable<String, String> info = new Hashtable<>();
        info.put("viplevel", "2");
        info.put("server", "12");
        info.put("resVersion", "1.5");
        info.put("level", "7");
        info.put("playerID", "p1");
        info.put("playerNameB64", "QW5u"); // "Ann"
        // Extra arguments are read as key, value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last key. A repeated key overwrites the base
        // entry, as level does in the last showAds call of the conversation test.
        for (int i = 0; i < extra.length; i += 2) {
            info.put(extra[i], extra[i + 1]);
        }
        return info;
    }

    @Test
    public void configDeveloperInfoInitsAndReplaysWhatCameBefore() {
        Cocos2dxActivity game = TestGame.start();
        AnalyticsElva elva = elva();
        // Token, language and name are given before configDeveloperInfo, and the test expects all
        // three to be held and passed on once the helper is initialised.
        elva.registerDeviceToken("tok");
        elva.setSDKLanguage("de");
        elva.setName("Game");
        Hashtable<String, String> dev = new Hashtable<>();
        dev.put("AppID", "id1");
        dev.put("AppKey", "key1");
        dev.put("domainName", "help.example.com");
        elva.configDeveloperInfo(dev);
        // Queued work must be drained before the helper's fields are read.
        TestGame.idle();

        assertSame(game, ElvaChatServiceHelper.activity);
        assertEquals(List.of("key1", "help.example.com", "id1", "tok", "de", "Game"), List.of(
                ElvaChatServiceHelper.appKey, ElvaChatServiceHelper.domain, ElvaChatServiceHelper.appId,
                ElvaChatServiceHelper.deviceToken, ElvaChatServiceHelper.language, ElvaChatServiceHelper.name));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void faqShowsTheListWithMetadataAndTags() {
        TestGame.start();
        Hashtable<String, String> info = player("FAQ", "1", "channel", "gp");
        elva().showAds(info, 0);

        HashMap<String, Object> config = ElvaChatServiceHelper.faqConfig;
        assertEquals("true", config.get("showConversationFlag"));
        HashMap<String, Object> meta = (HashMap<String, Object>) config.get("hs-custom-metadata");
        // Tags are derived from the table: viplevel 2 gives vip2, server 12 gives s12, resVersion
        // 1.5 gives v1.5, level 7 falls in the lv6-10 band, and the channel value is appended as
        // is.
        assertEquals(List.of("vip2", "s12", "v1.5", "lv6-10", "gp"), meta.remove("hs-tags"));
        // Once the tags are removed, the metadata must equal the input table, including the FAQ
        // and channel markers.
        assertEquals(info, meta);
        // The name comes back decoded from playerNameB64, and serverId is the server string turned
        // into an Integer.
        assertEquals(List.of("Ann", "p1", 12), List.of(ElvaChatServiceHelper.userName,
                ElvaChatServiceHelper.userId, ElvaChatServiceHelper.serverId));
    }

    @Test
    public void conversationKeysPickTheFlagAndOtherwiseNothingShows() {
        TestGame.start();
        AnalyticsElva elva = elva();
        // Each marker key set to 1 must open the chat with the flag in sixth place: 1 for
        // Conversation and Elva, and 0 for HideConversation.
        String[][] cases = {{"Conversation", "1"}, {"HideConversation", "0"}, {"Elva", "1"}};
        for (String[] c : cases) {
            elva.showAds(player(c[0], "1"), 0);
            assertEquals(Arrays.asList("Elva", "Ann", "p1", null, 12, c[1]),
                    ElvaChatServiceHelper.chatArgs.subList(0, 6));
        }
        // With the recorded arguments cleared, the final assertion shows that neither call below
        // opens the chat. One call has no marker and the other has a level that is not a number.
        ElvaChatServiceHelper.chatArgs = null;
        elva.showAds(player(), 0);
        elva.showAds(player("Elva", "1", "level", "high"), 0);
        assertNull(ElvaChatServiceHelper.chatArgs);
    }

    @Test
    public void loginSetsIdServerAndName() throws Exception {
        TestGame.start();
        // zoneIndex arrives as a string and is expected back as the Integer serverId.
        elva().login(new JSONObject("{\"userIdentifier\":\"u9\",\"userName\":\"Bo\",\"zoneIndex\":\"4\"}"));
        TestGame.idle();
        assertEquals(List.of("u9", 4, "Bo"), List.of(ElvaChatServiceHelper.userId,
                ElvaChatServiceHelper.serverId, ElvaChatServiceHelper.userName));
    }
}
