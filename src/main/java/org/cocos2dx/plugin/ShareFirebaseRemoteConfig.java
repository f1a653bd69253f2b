/*
 * Exposes Firebase Remote Config flags through the share plugin interface. configDeveloperInfo
 * runs once, takes the Remote Config singleton and starts fetchAndActivate; when that finishes,
 * code 4 is posted to ShareWrapper on the main thread. getValue turns a flag into the string
 * "true" or "false". The share, version, debug and lifecycle methods do nothing.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Hashtable;

public class ShareFirebaseRemoteConfig implements InterfaceShare
{
	static final String TAG = "FirebaseRemoteConfig";
	Context mContext = null;
	boolean mDebugMode = false;
	private FirebaseRemoteConfig mFirebaseRemoteConfig;
	private boolean mIsInited = false;

	private HashMap<String, String> mDictinaryData = new HashMap<String, String>();
	ShareFirebaseRemoteConfig mAdapter = null;

	public ShareFirebaseRemoteConfig(Context context)
	{
		mContext = context;
		mAdapter = this;
	}

	public String getValue(String key)
	{
		// Needs configDeveloperInfo to have set mFirebaseRemoteConfig first; a key with no value
		// reads as false.
		String ret = "false";
		boolean status = mFirebaseRemoteConfig.getBoolean(key);
		if (status)
		{
			ret = "true";
		}
		return ret;
	}

	@Override
	public void configDeveloperInfo(Hashtable<String, String> cpInfo)
	{
		try
		{
			if (true == mIsInited)
			{
				return;
			}
			// Set before any other work, so later calls return at once even if this attempt threw.
			mIsInited = true;
			// Get Remote Config singleton instance.
			mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

			// Fetch remote config.
			mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener((Activity) mContext, new OnCompleteListener<Boolean>()
			{
				@Override
				public void onComplete(Task<Boolean> task)
				{
					// The listener is bound to mContext, which must be an Activity; code 4 is sent
					// whether or not the fetch succeeded, so callers learn only that it finished.
					if (task.isSuccessful())
					{
						Log.d(TAG, "Config params updated: " + task.getResult());
					}

					PluginWrapper.runOnMainThread(new Runnable()
					{

						@Override
						public void run()
						{
							ShareWrapper.onShareResult(mAdapter, 4, "");
						}
					});
				}
			});
		}
		catch (Throwable e)
		{

		}
	}

	@Override
	public void share(Hashtable<String, String> cpInfo)
	{

	}

	@Override
	public String getPluginVersion()
	{
		return "";
	}

	@Override
	public String getSDKVersion()
	{
		return "";
	}

	@Override
	public void setDebugMode(boolean paramBoolean)
	{

	}

	public void onPause()
	{
	}

	public void onResume()
	{
	}

	public void onNewIntent(Intent intent)
	{
	}

	public void onStop()
	{
	}

	public void onStart()
	{
	}
}
