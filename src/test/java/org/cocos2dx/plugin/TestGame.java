/*
 * Every plug-in test starts here. start() clears the record, builds a resumed Cocos2dxActivity
 * with Robolectric, and hands it and its GL view to PluginWrapper before any plug-in is created.
 * The nested shadows turn each wrapper's native result method into a line of text in calls. Tests
 * compare those lines after idle() has run the posted work.
 */
package org.cocos2dx.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for tests and PluginHost: starts the game activity, joins PluginWrapper to it
 * and its GL view, and keeps every native callback the plug-ins make (the wrappers' native
 * methods, received by the shadows below, registered in robolectric.properties).
 */
public class TestGame {
    /**
     * Static and shared by all tests in the run, so only start() or a test's own clear() empties
     * it. Entries read like
     * "ShareWrapper.nativeOnShareResult(org/cocos2dx/plugin/ShareFirebaseRemoteConfig, 4, )".
     */
    public static final List<String> calls = new ArrayList<>();

    public static Cocos2dxActivity start() {
        // Clearing first keeps callbacks left by an earlier test out of this test's assertions.
        calls.clear();
        Cocos2dxActivity activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        PluginWrapper.init(activity);
        PluginWrapper.setGLSurfaceView(activity.getGLSurfaceView());
        return activity;
    }

    /** Runs what is posted to the main thread and the GL thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins the arguments with ", " inside parentheses after the method name. For example,
     * record("X", "a", 3, "") gives "X(a, 3, )": an empty message leaves nothing after the last
     * comma, and a null argument reads "null".
     */
    static void record(String method, Object... args) {
        StringBuilder b = new StringBuilder(method).append('(');
        for (int i = 0; i < args.length; i++) {
            b.append(i == 0 ? "" : ", ").append(args[i]);
        }
        calls.add(b.append(')').toString());
    }

    @Implements(AdMobWrapper.class)
    public static class AdMobNative {
        @Implementation
        protected static void nativeOnAdsResult(String ads, int ret, String msg) {
            record("AdMobWrapper.nativeOnAdsResult", ads, ret, msg);
        }
    }

    @Implements(AudienceNetworkWrapper.class)
    public static class AudienceNetworkNative {
        @Implementation
        protected static void nativeOnAdsResult(String className, int ret, String msg) {
            record("AudienceNetworkWrapper.nativeOnAdsResult", className, ret, msg);
        }
    }

    @Implements(AnalyticsWrapper.class)
    public static class AnalyticsNative {
        @Implementation
        protected static void nativeOnAnalyticsEvent(String className, String eventName, String eventMsg) {
            record("AnalyticsWrapper.nativeOnAnalyticsEvent", className, eventName, eventMsg);
        }
    }

    @Implements(IAPWrapper.class)
    public static class IAPNative {
        @Implementation
        protected static void nativeOnPayResult(String className, int ret, String msg) {
            record("IAPWrapper.nativeOnPayResult", className, ret, msg);
        }
    }

    @Implements(ShareWrapper.class)
    public static class ShareNative {
        @Implementation
        protected static void nativeOnShareResult(String className, int ret, String msg) {
            record("ShareWrapper.nativeOnShareResult", className, ret, msg);
        }
    }

    @Implements(SocialWrapper.class)
    public static class SocialNative {
        @Implementation
        protected static void nativeOnSocialResult(String className, int ret, String msg) {
            record("SocialWrapper.nativeOnSocialResult", className, ret, msg);
        }
    }

    @Implements(UserWrapper.class)
    public static class UserNative {
        @Implementation
        protected static void nativeOnActionResult(String className, int ret, String msg) {
            record("UserWrapper.nativeOnActionResult", className, ret, msg);
        }
    }
}
