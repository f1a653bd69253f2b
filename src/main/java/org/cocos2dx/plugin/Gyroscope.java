/*
 * Samples the device's game rotation vector sensor and exposes its latest three components through
 * getters. Every field is static, so each new instance replaces the context, availability flag and
 * sample holder shared by the single static listener. The constructor must run before
 * startGyroscope, which registers that listener only when the gyroscope feature is reported;
 * stopGyroscope unregisters it. The sharing methods required by the interface do nothing.
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import java.util.Hashtable;

public class Gyroscope implements InterfaceShare{
	static class Vec3
	{
		public float x=0.0f;
		public float y=0.0f;
		public float z=0.0f;
	}


	
	public Gyroscope(Context context) {
		mContext=context;
		hasGyroscope=context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE);
		data=new Vec3();
	}
	
	public boolean isGyroscopeAvailable()
	{
		return hasGyroscope;
	}
	
	private static SensorEventListener listener=new SensorEventListener()
	{
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
		
		@Override
		public void onSensorChanged(SensorEvent event) {
			// Round each component to three decimals
			data.x=(float)Math.round(event.values[0] * 1000) / 1000;
			data.y=(float)Math.round(event.values[1] * 1000) / 1000;
			data.z=(float)Math.round(event.values[2] * 1000) / 1000;
			
			Log.e("Gyroscope", "  ："+data.x+"，"+data.y+"，"+data.z);
			
		}
	};
	
	public void startGyroscope()
	{
		// Without the gyroscope feature nothing is registered, and the getters keep returning the
		// stored values, which are 0 for a fresh holder.
		if(!hasGyroscope)
			return;

		SensorManager sensorManager=(SensorManager) mContext.getSystemService(mContext.SENSOR_SERVICE);
		// Uses the game rotation vector sensor rather than the raw gyroscope
		gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
		sensorManager.registerListener(listener, gyroscope, SensorManager.SENSOR_DELAY_GAME);
	}
	
	public void stopGyroscope()
	{
		// Removes the listener from every sensor it was registered for.
		SensorManager sensorManager=(SensorManager) mContext.getSystemService(mContext.SENSOR_SERVICE);
		sensorManager.unregisterListener(listener);
	}
	
	public float getDataX()
	{
		return data.x;
	}
	public float getDataY()
	{
		return data.y;
	}
	public float getDataZ()
	{
		return data.z;
	}
	

	@Override
	public void configDeveloperInfo(Hashtable<String, String> cpInfo) {
	}

	@Override
	public void share(Hashtable<String, String> devInfo) {
	}

	@Override
	public void setDebugMode(boolean debug) {
	}

	@Override
	public String getSDKVersion() {
		return null;
	}

	@Override
	public String getPluginVersion() {
		return null;
	}
	
	private static boolean hasGyroscope=false;
	private static Vec3 data;
	private static Context mContext=null;
	
	private static Sensor gyroscope=null;
}
