/*
 * Fetches a Firebase Cloud Messaging registration token for the plugin layer. init checks Google
 * Play services, keeps the adapter and starts an asynchronous token request, whose callback stores
 * the token and signals result code 3 through UserWrapper.
 */
package org.cocos2dx.plugin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class PushNotifacationFirebaseRemote implements PushNotifacation.PushNotifacationRemote
{
	static final String TAG = "FireBase";
	private String mToken = null;
	private PushNotifacation mAdapter = null;

	private boolean checkPlayServices(Context context)
	{
		// Stays false if the availability query throws, so any error counts as services
		// unavailable.
		boolean ret = false;
		try
		{
			GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
			int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
			ret = (resultCode == ConnectionResult.SUCCESS);
		}
		catch (Exception e)
		{
		}
		return ret;
	}

	private void initApp(Context context)
	{
		try
		{
			FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>()
			{
				@Override
				public void onComplete(Task<String> task)
				{
					if (!task.isSuccessful())
					{
						Log.w(TAG, "Fetching FCM registration token failed", task.getException());
						return;
					}
					// The token is saved before the result is sent, so a handler that calls
					// getDeviceToken in response already sees it.
					mToken = task.getResult();
					UserWrapper.onActionResult(mAdapter, 3, "");
				}
			});
		}
		catch (Throwable localThrowable)
		{
			Log.e(TAG, "init, Throwable: " + localThrowable.toString());
		}
	}

	@Override
	public String getDeviceToken()
	{
		return mToken;
	}

	@SuppressLint("NewApi")
	@Override
	public void init(Context context, PushNotifacation adapter, String paramString)
	{
		if (!checkPlayServices(context))
		{
			Log.d(TAG, "initFail, checkPlayServices:false");
			return;
		}
		// Reached only when Play services are available; otherwise no adapter is kept, the token
		// stays null and no result is reported.
		mAdapter = adapter;
		initApp(context);
	};
}
