/*
 * Tests that Deeplink takes the data URI of the launch intent when it is created. It replaces that
 * URI from onNewIntent only when the new intent carries data, and forgets it on clearUri.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeeplinkTest {

    @Test
    public void keepsTheLaunchUriAndLaterOnesUntilCleared() {
        // The launch intent is set before initPlugin, because the test expects the URI to be read
        // at creation.
        TestGame.start().setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("game://open?id=1")));
        Deeplink deeplink = (Deeplink) PluginWrapper.initPlugin("org/cocos2dx/plugin/Deeplink");
        assertEquals("game://open?id=1", deeplink.getUri());

        deeplink.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("game://open?id=2")));
        assertEquals("game://open?id=2", deeplink.getUri());
        // An intent without data leaves the earlier URI in place.
        deeplink.onNewIntent(new Intent(Intent.ACTION_MAIN));
        assertEquals("game://open?id=2", deeplink.getUri());

        deeplink.clearUri();
        assertNull(deeplink.getUri());
    }

    @Test
    public void aLaunchWithoutDataGivesNoUri() {
        TestGame.start();
        assertNull(((Deeplink) PluginWrapper.initPlugin("org/cocos2dx/plugin/Deeplink")).getUri());
    }
}
