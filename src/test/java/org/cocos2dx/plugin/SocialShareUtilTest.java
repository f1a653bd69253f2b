/*
 * Checks how the share plug-in picks a target for each shareType. Twitter and Line fall back to
 * web intents when their apps are absent, Naver then starts nothing, and type 1 sends plain text.
 * Installed apps get an image share instead. The helpers build the info table, run the share,
 * drain the main looper and read the next started activity from the shadow game.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.Hashtable;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialShareUtilTest {
    private Cocos2dxActivity game;
    private SocialShareUtil util;

    /**
     * Returns the activity the share started, or null when none was started, which is how the
     * Naver case without its app is detected.
     */
    private Intent share(String type) {
        Hashtable<String, String> info = new Hashtable<>();
        info.put("shareType", type);
        info.put("msg", "hi there");
        info.put("url", "/sdcard/shot.jpg");
        util.share(info);
        TestGame.idle();
        return shadowOf(game).getNextStartedActivity();
    }

    /**
     * Registers an app that answers ACTION_SEND with type image/jpg, so the plug-in's
     * package-manager lookup for that intent finds this package and activity.
     */
    private void install(String packageName, String activityName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = activityName;
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("image/jpg"), info);
    }

    private void start() {
        game = TestGame.start();
        util = (SocialShareUtil) PluginWrapper.initPlugin("org/cocos2dx/plugin/SocialShareUtil");
    }

    @Test
    public void withoutTheAppsTwitterAndLineOpenTheWebAndNaverNothing() {
        start();
        Intent twitter = share("2");
        assertEquals(Intent.ACTION_VIEW, twitter.getAction());
        // The tweet text is form-encoded: "hi there" becomes "hi+there".
        assertEquals("https://twitter.com/intent/tweet?text=hi+there", twitter.getDataString());
        // Line's web link keeps the raw space. The type "3.0" reaches the Line branch, as does "3"
        // in the next test.
        assertEquals("https://line.me/R/msg/text/?hi there", share("3.0").getDataString());
        assertNull(share("4"));

        Intent text = share("1");
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertEquals("text/plain", text.getType());
        assertEquals("hi there", text.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("hi there", util.getValue("msg"));
        // getValue returns the msg of the last share, and an empty string for a key never given.
        assertEquals("", util.getValue("missing"));
    }

    @Test
    public void installedAppsGetTheImageShare() {
        start();
        install("com.twitter.android", "com.twitter.SomeActivity");
        install("jp.naver.line.android", "jp.naver.line.android.ShareActivity");
        install("com.nhn.android.navercafe", "com.nhn.android.navercafe.Share");

        Intent twitter = share("2");
        // Twitter is sent to its composer activity rather than the registered SomeActivity.
        assertEquals("com.twitter.composer.ComposerActivity", twitter.getComponent().getClassName());
        assertEquals("image/jpg", twitter.getType());
        assertEquals("file:///sdcard/shot.jpg", twitter.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertEquals("jp.naver.line.android.ShareActivity", share("3").getComponent().getClassName());
        assertEquals("com.nhn.android.navercafe.Share", share("4").getComponent().getClassName());
    }
}
