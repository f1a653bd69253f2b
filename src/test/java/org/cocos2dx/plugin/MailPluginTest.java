/*
 * Checks that MailPlugin.sendMail starts a SENDTO activity with a mailto URI built from address
 * and carries text as EXTRA_TEXT. When address is missing, it returns false and starts nothing.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MailPluginTest {

    @Test
    public void sendMailStartsMailtoWithTheText() throws Exception {
        Cocos2dxActivity game = TestGame.start();
        MailPlugin mail = (MailPlugin) PluginWrapper.initPlugin("org/cocos2dx/plugin/MailPlugin");

        assertTrue(mail.sendMail(new JSONObject("{\"address\":\"a@b.c\",\"text\":\"hi\"}")));
        // Robolectric records started activities instead of launching them, so the intent is read
        // back from the shadow.
        Intent sent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("mailto:a@b.c", sent.getDataString());
        assertEquals("hi", sent.getStringExtra(Intent.EXTRA_TEXT));

        assertFalse(mail.sendMail(new JSONObject("{\"text\":\"hi\"}")));
        // A null result shows the failed call started no second activity.
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
