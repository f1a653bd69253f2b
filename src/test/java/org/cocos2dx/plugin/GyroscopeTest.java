/*
 * Checks that Gyroscope reports availability from the package manager's gyroscope feature flag.
 * Once started, it must keep the last game rotation vector readings rounded to three decimals.
 * Robolectric shadows supply the feature, the sensor and the event.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class GyroscopeTest {

    @Test
    public void availabilityFollowsTheFeatureAndReadingsAreRoundedToThreeDecimals() {
        Cocos2dxActivity game = TestGame.start();
        // Without the feature flag, the first plug-in reports no gyroscope.
        assertFalse(((Gyroscope) PluginWrapper.initPlugin("org/cocos2dx/plugin/Gyroscope")).isGyroscopeAvailable());
        shadowOf(game.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE, true);
        SensorManager sensors = (SensorManager) game.getSystemService(Context.SENSOR_SERVICE);
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR);
        shadowOf(sensors).addSensor(rotation);

        // A new plug-in is created after the feature and sensor are added, and availability is
        // checked on that new instance.
        Gyroscope gyroscope = (Gyroscope) PluginWrapper.initPlugin("org/cocos2dx/plugin/Gyroscope");
        assertTrue(gyroscope.isGyroscopeAvailable());
        gyroscope.startGyroscope();
        // The event reaches only registered listeners, so startGyroscope must have registered one
        // for the rotation sensor.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(rotation).setValues(new float[] {0.12345f, -1.23456f, 2.0004f}).build());

        // Rounding worked through: 0.12345 becomes 0.123, -1.23456 becomes -1.235, and 2.0004
        // becomes 2.0. The zero delta demands exact float equality.
        assertEquals(0.123f, gyroscope.getDataX(), 0f);
        assertEquals(-1.235f, gyroscope.getDataY(), 0f);
        assertEquals(2.0f, gyroscope.getDataZ(), 0f);
    }
}
