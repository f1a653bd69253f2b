/*
 * Runs the Bugly plug-in through init, scene tag, user data and user id, checking what CrashReport
 * stores after each step.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.bugly.crashreport.CrashReport;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsBuglyTest {

    // Bugly's state is static and lasts the whole run, so all its cases share this one test.
    @Test
    public void initBuglyOnceWithTheAppIdThenSetsSceneDataAndUser() throws Exception {
        // Saved and restored in finally, so that whatever handler is left set during the test does
        // not outlast it.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        try {
            Cocos2dxActivity game = TestGame.start();
            AnalyticsBugly noAppId = (AnalyticsBugly) PluginWrapper.initPlugin("org/cocos2dx/plugin/AnalyticsBugly");
            noAppId.initBugly(new JSONObject("{\"userID\":\"u0\"}"));
            TestGame.idle();
            // Without appID nothing is initialised, and CrashReport still answers "unknown".
            assertEquals("unknown", CrashReport.getAppID()); // Bugly's answer before init

            AnalyticsBugly bugly = (AnalyticsBugly) PluginWrapper.initPlugin("org/cocos2dx/plugin/AnalyticsBugly");
            bugly.initBugly(new JSONObject("{\"appID\":\"app1\",\"userID\":\"u1\"}"));
            // The second init is ignored. The app id and user stay those from the first call.
            bugly.initBugly(new JSONObject("{\"appID\":\"app2\",\"userID\":\"u2\"}"));
            TestGame.idle();
            assertEquals("app1", CrashReport.getAppID());
            assertEquals("u1", CrashReport.getUserId());

            bugly.setUserSceneTag(7);
            bugly.setUserData(new JSONObject("{\"Param1\":\"k1\",\"Param2\":\"v1\"}"));
            // With Param2 missing, nothing is stored for k2, while k1 keeps its value.
            bugly.setUserData(new JSONObject("{\"Param1\":\"k2\"}"));
            // setUserInformation replaces the user id that was set at init.
            bugly.setUserInformation(new JSONObject("{\"userID\":\"u3\"}"));
            TestGame.idle();
            assertEquals(7, CrashReport.getUserSceneTagId(game));
            assertEquals("v1", CrashReport.getUserData(game, "k1"));
            assertNull(CrashReport.getUserData(game, "k2"));
            assertEquals("u3", CrashReport.getUserId());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
