/*
 * Forwards each received broadcast first to Adjust's referrer receiver and then to d_2, wrapping
 * each call so that a failure in one still lets the other run.
 */
package org.cocos2dx.plugin;

import Q0.d_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustReferrerReceiver;

public class InstallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			new AdjustReferrerReceiver().onReceive(context, intent);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		try {
			new d_2().onReceive(context, intent);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
