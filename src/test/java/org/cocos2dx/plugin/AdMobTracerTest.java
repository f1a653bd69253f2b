/*
 * Checks that AdMobTracer hands back a recorded step only once and that cleanStep drops it. In
 * both cases getStep then returns 0.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdMobTracerTest {

    @Test
    public void theStepIsReadOnceAndCanBeCleaned() {
        TestGame.start();
        AdMobTracer tracer = AdMobTracer.getInstance();

        tracer.recordStep(AdMobTracer.SHOW_MAIN);
        assertEquals(AdMobTracer.SHOW_MAIN, tracer.getStep());
        // The first read consumed the step.
        assertEquals(0, tracer.getStep());

        tracer.recordStep(AdMobTracer.LOAD_GL);
        tracer.cleanStep();
        assertEquals(0, tracer.getStep());
    }
}
