/*
 * Checks that onTrimMemory stores the level as a string under the level key and reports code 4
 * through the share result callback.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemoryMonitorTest {

    @Test
    public void trimMemoryKeepsTheLevelAndReportsShareResult4() {
        TestGame.start();
        // The plug-in is named in dotted form here, and PluginWrapper is expected to accept that
        // as well as the slash form.
        MemoryMonitor monitor = (MemoryMonitor) PluginWrapper.initPlugin("org.cocos2dx.plugin.MemoryMonitor");

        monitor.onTrimMemory(15);
        assertEquals("15", monitor.getValue("level"));
        TestGame.idle();
        assertEquals(List.of("ShareWrapper.nativeOnShareResult(org/cocos2dx/plugin/MemoryMonitor, 4, )"), TestGame.calls);
    }
}
