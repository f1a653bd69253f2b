/*
 * Checks that runOnGLThread queues a task on the engine's GL view until TestGame.idle drains it,
 * and runs the task immediately once the view is set to null. Also checks that initPlugin returns
 * null for a class that does not exist.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginWrapperTest {

    @Test
    public void glTasksQueueOnTheEngineViewOrRunAtOnceWithoutOne() {
        TestGame.start();
        List<String> ran = new ArrayList<>();
        PluginWrapper.runOnGLThread(() -> ran.add("queued"));
        // Nothing runs until the queue is drained.
        assertEquals(List.of(), ran);
        TestGame.idle();
        assertEquals(List.of("queued"), ran);

        // Clearing the view is the only change between the two calls, so the immediate run follows
        // from the view being absent.
        PluginWrapper.setGLSurfaceView(null);
        PluginWrapper.runOnGLThread(() -> ran.add("at once"));
        assertEquals(List.of("queued", "at once"), ran);
    }

    @Test
    public void anUnknownPluginIsNotCreated() {
        TestGame.start();
        assertNull(PluginWrapper.initPlugin("org/cocos2dx/plugin/NoSuchPlugin"));
    }
}
