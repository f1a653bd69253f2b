/*
 * Forwards analytics to the Muf SDK managers. The two-argument startSession copies a string table
 * into metadata and calls MufSDKManager.initApp with the context cast to Activity. logEvent picks
 * one of three report paths from marker keys in its map, and setUserInfomation, onPause and
 * onResume pass user data and pause state to the same manager. The one-argument startSession only
 * sets mIsInited, so if it runs first the two-argument form returns early and initApp is never
 * called.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.weltara.sdk.analytics.AnalyticsManager;
import com.weltara.sdk.crashlytics.base.MufCrashlyticsUtil;
import com.weltara.sdk.datareport.DataReportManager;
import com.weltara.sdk.mufsdk.MufSDKManager;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AnalyticsMuf implements InterfaceAnalytics
{

    Context mContext          = null;
    AnalyticsMuf  mAdapter          = null;
    
    boolean       mDebugMode        = false;

    private boolean mIsInited = false;
    private HashMap<String, String> mDictinaryData = new HashMap<String, String>();
    
    public AnalyticsMuf(Context context)
    {
        mContext = context;
        mAdapter = this;

    }
    
    @Override
    public void startSession(final String appKey)
    {
        try
        {
            if(true==mIsInited)
            {
                return;
            }
            mIsInited = true;
        }
        catch(Throwable e)
        {

        }
    }
        
    public void startSession(final String appKey,Hashtable<String, String> info) {
        try
        {
            if(true==mIsInited)
            {
                return;
            }

			HashMap<String, Object> metaData = new HashMap<String, Object>();
			for (Map.Entry<String, String> entry : info.entrySet())
			{
				metaData.put(entry.getKey(), entry.getValue());
			}

            MufSDKManager.getInstance().initApp((Activity)mContext,metaData);
            // Set after initApp, so a failed init is retried by the next call.
            mIsInited = true;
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

    }
    
    @Override
    public void logEvent(final String eventId, final Hashtable<String, String> paramMap)
    {
        try
        {
            // "common" is checked before "sdk", so a map with both keys goes to
            // DataReportManager.send and keeps the sdk key among its cells; only the matched
            // marker key is removed.
            if(paramMap.get("common")!=null)
            {
            		HashMap<String, String> cells = new HashMap<>();
                    for (String key :  paramMap.keySet()) {
                    	if(!key.equals("common")) {
                    		cells.put(key, paramMap.get(key));
                    	}
                    }
                    DataReportManager.getInstance().send(eventId, cells);

            }
            else if(paramMap.get("sdk")!=null)
            {
                    HashMap<String, String> cells = new HashMap<>();
                    for (String key :  paramMap.keySet()) {
                    	if(!key.equals("sdk")) {
                    		cells.put(key, paramMap.get(key));
                    	}
                    }
                    // Example: {sdk=1, lvl=3} becomes trackEvent(eventId, "{\"lvl\":\"3\"}"),
                    // while {sdk=1} alone uses the one-argument trackEvent.
                    if(cells.isEmpty()) {
                    	AnalyticsManager.getInstance().trackEvent(eventId);
                    }
                    else {                                
                    	AnalyticsManager.getInstance().trackEvent(eventId,((new JSONObject(cells)).toString()));
                    }

            } else {
                    // Without a marker key, eventId is not used: the SDK always gets the name
                    // mission_data with mission_id and mission_state, stored as null when absent,
                    // plus channel only when present.
                    HashMap<String, String> cells = new HashMap<>();
                    cells.put("mission_id",paramMap.get("mission_id"));
                    cells.put("mission_state",paramMap.get("mission_state"));
                    if(paramMap.get("channel")!=null)
                       cells.put("channel",paramMap.get("channel"));
                    
                    DataReportManager.getInstance().sendSDK("mission_data",cells);
			
            }
        } 
        catch ( Throwable t ) 
        {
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
    
    public void setUserInfomation(JSONObject objParam)
    {
        try
        {
            // Every key of the JSON object is copied first. A getString failure stops before
            // setUserInfomation, so the manager gets all keys or none.
            HashMap<String, String> cells = new HashMap<>();
            Iterator<String> keys = objParam.keys();
            while (keys.hasNext()){
                String key = keys.next();
                cells.put(key, objParam.getString(key));
             }
            MufSDKManager.getInstance().setUserInfomation(cells);

        } catch (Throwable t) {
        }
    }

	public void onStop() {}
		
	public void onStart() {}
		
	public void onPause() {
		MufSDKManager.getInstance().onApplicationPause(true);
	}
		
	public void onResume() {
		MufSDKManager.getInstance().onApplicationPause(false);
	}
		
	public void onNewIntent(Intent intent) {
    }
	
	public String getCrashDir()
	{
	    // Returns whatever MufCrashlyticsUtil.GetCacheDir gives for this context and the folder
	    // name MUF-Native-Crash-Log.
	    return MufCrashlyticsUtil.GetCacheDir(mContext, "MUF-Native-Crash-Log");
	}
}
