package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.remoteconfig.RemoteConfig;

import e.a.b.d.h.OnCompleteListener;
import e.a.b.d.h.Task;

import java.util.HashMap;
import java.util.Hashtable;

public class ShareFirebaseRemoteConfig implements InterfaceShare
{
	static final String TAG = "FirebaseRemoteConfig";
	Context mContext = null;
	boolean mDebugMode = false;
	private RemoteConfig mFirebaseRemoteConfig;
	private boolean mIsInited = false;

	private HashMap<String, String> mDictinaryData = new HashMap<String, String>();
	ShareFirebaseRemoteConfig mAdapter = null;

	public ShareFirebaseRemoteConfig(Context context)
	{
		mContext = context;
		mAdapter = this;
	}

	/**
	 * Only valid after configDeveloperInfo, since mFirebaseRemoteConfig is null until then.
	 */
	public String getValue(String key)
	{
		String ret = "false";
		boolean status = mFirebaseRemoteConfig.e(key);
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
			// The flag is set before the fetch starts, so repeat calls do nothing and a failed
			// setup is never retried.
			if (true == mIsInited)
			{
				return;
			}
			mIsInited = true;
			// Get Remote Config singleton instance.
			mFirebaseRemoteConfig = RemoteConfig.f();

			// Fetch remote config.
			mFirebaseRemoteConfig.d().b((Activity) mContext, new OnCompleteListener<Boolean>()
			{
				@Override
				public void onComplete(Task<Boolean> task)
				{
					if (task.q())
					{
						Log.d(TAG, "Config params updated: " + task.m());
					}

					// Code 4 is posted on the main thread whether or not the fetch succeeded.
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
