/*
 * Checks that MultiTouch.setDebugMode turns multi-touch on the engine's GL view off for false and
 * on for true.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiTouchTest {

    @Test
    public void debugModeSwitchesTheEngineViewsMultiTouch() {
        Cocos2dxActivity game = TestGame.start();
        MultiTouch multiTouch = (MultiTouch) PluginWrapper.initPlugin("org/cocos2dx/plugin/MultiTouch");

        // Setting false first shows that the flag follows the argument rather than only being
        // switched on.
        multiTouch.setDebugMode(false);
        assertFalse(game.getGLSurfaceView().isMultipleTouchEnabled());
        multiTouch.setDebugMode(true);
        assertTrue(game.getGLSurfaceView().isMultipleTouchEnabled());
    }
}
