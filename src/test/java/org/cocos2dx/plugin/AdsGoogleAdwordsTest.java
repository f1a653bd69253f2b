/*
 * Checks the conversion reports AdsGoogleAdwords sends with the configured ids. A purchase uses
 * the AppPurchase label and its value, and FirstOpen uses the AppSignature label with value 0.00.
 * Resuming reports usage with the app id.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;

import com.google.ads.conversiontracking.AdWordsAutomatedUsageReporter;
import com.google.ads.conversiontracking.AdWordsConversionReporter;

import java.util.Hashtable;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsGoogleAdwordsTest {

    @Test
    public void purchaseFirstOpenAndResumeReportWithTheConfiguredIds() {
        TestGame.start();
        // These reporters keep static lists, so they are emptied in case an earlier test filled
        // them.
        AdWordsConversionReporter.conversions.clear();
        AdWordsAutomatedUsageReporter.usageIds.clear();
        AdsGoogleAdwords ads = (AdsGoogleAdwords) PluginWrapper.initPlugin("org/cocos2dx/plugin/AdsGoogleAdwords");
        Hashtable<String, String> info = new Hashtable<>();
        info.put("AppID", "id1");
        info.put("AppSignature", "sig");
        info.put("AppPurchase", "buy");
        ads.configDeveloperInfo(info);

        ads.logPurchaseEvent("9.99");
        AdsGoogleAdwords.FirstOpen("open");
        // The reports are only recorded after the game's queued tasks run, so idle comes before
        // the assertion.
        TestGame.idle();
        assertEquals(List.of(List.of("id1", "buy", "9.99", true), List.of("id1", "sig", "0.00", false)),
                AdWordsConversionReporter.conversions);
        ads.onResume();
        assertEquals(List.of("id1"), AdWordsAutomatedUsageReporter.usageIds);
    }
}
