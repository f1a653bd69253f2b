/*
 * Checks the Google Play social plug-in against a Robolectric game. Login starts a sign-in
 * activity, and the results fed back through onActivityResult become social callbacks. The account
 * picker leads on to sign-in. Each test reads request codes from the shadow activity's
 * started-for-result queue and callbacks from TestGame.calls.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialGooglePlayTest {
    private static final String CLS = "SocialWrapper.nativeOnSocialResult(org/cocos2dx/plugin/SocialGooglePlay, ";

    @Test
    public void loginReportsTheAccountOrFailureAndLogoutEndsIt() {
        Cocos2dxActivity game = TestGame.start();
        SocialGooglePlay social = (SocialGooglePlay) PluginWrapper.initPlugin("org/cocos2dx/plugin/SocialGooglePlay");

        social.login();
        TestGame.idle();
        // login must have started an activity for result, and its request code is what later
        // onActivityResult calls have to carry.
        assertEquals(SocialGooglePlay.RC_SIGN_IN, shadowOf(game).getNextStartedActivityForResult().requestCode);
        social.onActivityResult(SocialGooglePlay.RC_SIGN_IN, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignIn.EXTRA_ACCOUNT_ID, "42").putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "tok").putExtra(GoogleSignIn.EXTRA_EMAIL, "a@b.c"));
        // A cancelled result with null data records code 6 with an empty message, yet the earlier
        // success still counts, as isLogin stays true below.
        social.onActivityResult(SocialGooglePlay.RC_SIGN_IN, Activity.RESULT_CANCELED, null);
        TestGame.idle();
        assertEquals(List.of(CLS + "5, 42;tok;a@b.c)", CLS + "6, )"), TestGame.calls);
        assertTrue(social.isLogin());

        social.logout();
        TestGame.idle();
        assertFalse(social.isLogin());
    }

    @Test
    public void aPickedAccountStartsSignIn() {
        Cocos2dxActivity game = TestGame.start();
        SocialGooglePlay social = (SocialGooglePlay) PluginWrapper.initPlugin("org/cocos2dx/plugin/SocialGooglePlay");

        social.chooseAccount();
        assertEquals(SocialGooglePlay.REQUEST_GOOGLEPLAY_ACCOUNT_PICKER,
                shadowOf(game).getNextStartedActivityForResult().requestCode);
        // The picked account name arrives under AccountManager's key, and the plug-in answers by
        // starting the sign-in activity.
        social.onActivityResult(SocialGooglePlay.REQUEST_GOOGLEPLAY_ACCOUNT_PICKER, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "a@b.c"));
        assertEquals(SocialGooglePlay.RC_SIGN_IN, shadowOf(game).getNextStartedActivityForResult().requestCode);
    }
}
