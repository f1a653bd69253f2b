package com.weltara.admob;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/**
 * One short run of the library as a game uses it (not in the default test run):
 * mvn -q test -Dtest=AdmobExample -DadUnit=ca-app-pub-xxx/yyy
 */
@RunWith(RobolectricTestRunner.class)
public class AdmobExample {

    @Test
    public void run() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Android binds the service in its own process; here Robolectric hands its binder over.
        ServiceController<AdmobServerService> service = Robolectric.buildService(AdmobServerService.class).create();
        AdmobTest.serveBinds(service.get());

        System.out.println("init");
        AdmobClient.init(game, new AdmobResultListener.AdmobResultStub() {
            @Override
            public void basicTypes(int i, long l, boolean b, float f, double d, String s) {
            }

            @Override
            public void onAdsResult(int id, String result) {
                System.out.println("  result " + id + " '" + result + "'");
            }
        });
        main.idle();

        String adUnit = System.getProperty("adUnit", "ca-app-pub-0000000000000000/0000000000");
        System.out.println("load " + adUnit);
        AdmobClient.load("example-app", adUnit, "0");
        main.idle();
        System.out.println("isLoaded " + AdmobClient.isLoaded());

        System.out.println("show");
        AdmobClient.show();
        main.idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent != null) {
            System.out.println("  AdmobActivity started");
            Robolectric.buildActivity(AdmobActivity.class, intent).setup();
            main.idle();
        }
        System.out.println("isLoaded " + AdmobClient.isLoaded());

        // The service goes away with the game: its watchdog stops.
        service.destroy();
        System.out.println("done");
    }
}
