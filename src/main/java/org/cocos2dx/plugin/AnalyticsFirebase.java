/*
 * Logs analytics events through the FirebaseAnalytics instance taken from the constructor's
 * context. startSession marks the adapter as started once and then asks FirebaseInstallations for
 * the installation id. The id arrives asynchronously and is sent to native code through
 * AnalyticsWrapper.onAnalyticsEvent under the event name FirebaseGetInstance. Most of the other
 * interface methods do nothing.
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

public class AnalyticsFirebase implements InterfaceAnalytics
{

    Context             mContext            = null;
    AnalyticsFirebase   mAdapter            = null;
    
    boolean             mDebugMode          = false;
    
    private boolean     mIsInited           = false;
    private HashMap<String, String> mDictinaryData  = new HashMap<String, String>();
    
    private FirebaseAnalytics    mFirebaseAnalytics = null;
    
    private String      mInstanceId         = null;

    public AnalyticsFirebase(Context context)
    {
        mContext = context;
        mAdapter = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
    }
    
    @Override
    public void startSession(final String appKey)
    {
        try
        {
            // A second call returns here, so each instance requests the installation id only once.
            if(true==mIsInited)
            {
                return;
            }
            mIsInited = true;

            getInstanceId();
        }
        catch(Throwable e)
        {

        }
    }
    
    @Override
    public void stopSession()
    {
    }
    
    @Override
    public void setSessionContinueMillis(final int millis)
    {
    }
    
    @Override
    public void setCaptureUncaughtException(final boolean enabled)
    {
    }
    
    @Override
    public void setDebugMode(boolean debug)
    {
        mDebugMode = debug;
    }



    @Override
    public void logEvent(final String eventId)
    {
    
        // Unlike the overload below, this call has no try block, so an exception from logEvent
        // reaches the caller.
        mFirebaseAnalytics.logEvent(eventId, null);
    }
    
    @Override
    public void logEvent(final String eventId, final Hashtable<String, String> paramMap)
    {
        try
        {
    		Bundle bundle = new Bundle();
    		// Each entry becomes a string parameter, so {level=3} is logged as the text "3" and
    		// not as a number. A null paramMap throws inside the try, and the event is dropped
    		// without any log.
    		for (Map.Entry<String, String> entry : paramMap.entrySet())
    		{
    			bundle.putString(entry.getKey(), entry.getValue());
    		}
			mFirebaseAnalytics.logEvent(eventId, bundle);
        } catch (Throwable e) {
        }
    }
    
    @Override
    public void logTimedEventBegin(String eventId)
    {
    }
    
    @Override
    public void logTimedEventEnd(String eventId)
    {
    }
    
    @Override
    public void logError(final String errorId, final String message)
    {
    }
    
    @Override
    public String getPluginVersion()
    {
        return null;
    }
    
    @Override
    public String getSDKVersion()
    {
    	return null;
    }
    

    
    public void trackRevenue(JSONObject objParam)
    {
    }
    

    public void onStop()
    {
    }
    
    public void onStart()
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
    
    public void getInstanceId()
    {
        try
        {
        	com.google.firebase.installations.FirebaseInstallations.getInstance().getId()
        	.addOnSuccessListener(new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String s) {
                    // Runs only on success, so a failed lookup sends nothing to native code.
                    // mAdapter is passed so native code receives this class's name.
                    AnalyticsWrapper.onAnalyticsEvent(mAdapter, "FirebaseGetInstance", s);
                }
            });
        }
        catch(Exception e)
        {
            
        }
    }
    
}
