/*
 * Bridges a game's customer-service requests to ElvaChatServiceHelper. configDeveloperInfo stores
 * the app id, key and domain, then posts a main-thread task that sets mIsInited, initializes the
 * helper and applies any device token, language code or app name that arrived earlier. setName,
 * setSDKLanguage and registerDeviceToken follow the same rule: before init they keep the value in
 * a field for that task, and after init they pass it to the helper directly. showAds turns a
 * string table into tag metadata and opens either the FAQ list or the chat view.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

public class AnalyticsElva implements InterfaceAds
{

    private static int      API_LEVEL_15   = 15;
    
    Context mContext          = null;
    AnalyticsElva  mAdapter          = null;
    
    String     mAppID              = null;

    String        mAppKey           = null;

    String        mDomainName       = null;
    
    /**
     * Holds a device token only when registerDeviceToken ran before init; the init task registers
     * it, and showAds passes it to the chat view. After init, tokens go straight to the helper and
     * this field is not updated.
     */
    String        mToken            = null;
    
    String        mLangCode         = null;
    String        mAppName          = null;
    private boolean mGetCountFinish =  true;

    /**
     * Set once a name reaches the helper, from either setName or the init task, so any later name
     * is ignored.
     */
    private boolean bHasSetName = false;

    private Hashtable<String, String> mDictinaryData = new Hashtable<String, String>();
    
    /**
     * Set inside the main-thread init task and reset to false if init throws, so a later
     * configDeveloperInfo call can try again.
     */
    private boolean mIsInited = false;
    
    public AnalyticsElva(Context context)
    {
    	mContext = context;
    	mAdapter = this;
    }
    
    @Override
	public void queryPoints() {

	}

	@Override
	public void spendPoints(int points) {

	}
    	
	@Override
	public void showAds(Hashtable<String, String> info, int pos) {
  	    try
  	    {
			HashMap<String, Object> metaData = new HashMap<String, Object>();
			for (Map.Entry<String, String> entry : info.entrySet())
			{
				String key = entry.getKey();
				String val = entry.getValue();
				metaData.put(entry.getKey(), entry.getValue());
			}

			ArrayList<String> tags = new ArrayList<String>();
			tags.add("vip" + info.get("viplevel"));
			tags.add("s" + info.get("server"));
			tags.add("v" + info.get("resVersion"));
			// group the level into ranges of five, e.g. "lv1-5", "lv6-10"
			int levelBase = (Integer.parseInt(info.get("level")) - 1) / 5 * 5;
			tags.add("lv" + (levelBase + 1) + "-" + (levelBase + 5));
			String channel = info.get("channel");
			if(channel!=null)
			{
				tags.add(channel);
			}
			metaData.put("hs-tags", tags);

			HashMap<String, Object> config = new HashMap<String, Object>();
			config.put("hs-custom-metadata", metaData);

			int serverId = Integer.parseInt(info.get("server"));
			String playerId = info.get("playerID");
			String playerNameB64 = info.get("playerNameB64");
			String playerName;
			// playerNameB64 wins over playerName when both are present; the decoded bytes become a
			// String in the platform default charset.
			if(playerNameB64!=null)
			{
				playerName = new String(Base64Util.decode(playerNameB64));
			}
			else
			{
				playerName = info.get("playerName");
			}

			// FAQ is checked first, so a table with both FAQ and Conversation opens the FAQ list.
			// User name and id are set only when present; the server id is always set.
			if(info.get("FAQ")!=null)
			{
				config.put("showConversationFlag", "true");
				if(playerName!=null)
				{
					ElvaChatServiceHelper.setUserName(playerName);
				}
				if(playerId!=null)
				{
					ElvaChatServiceHelper.setUserId(playerId);
				}
				ElvaChatServiceHelper.setServerId(serverId);
				ElvaChatServiceHelper.showFAQList(config);
			}
			else
			{
				String showConversation;
				// Outside FAQ mode the chat view gets "1" for Conversation or Elva and "0" for
				// HideConversation. A table with none of these keys returns without showing
				// anything.
				if(info.get("Conversation")!=null)
				{
					showConversation = "1";
				}
				else if(info.get("HideConversation")!=null)
				{
					showConversation = "0";
				}
				else
				{
					if(info.get("Elva")==null)
					{
						return;
					}
					showConversation = "1";
				}
				ElvaChatServiceHelper.showElvaChatServiceFrom2dx("Elva", playerName, playerId, mToken, serverId, showConversation, config);
			}
  	    } catch (Throwable t) {
            t.printStackTrace();
        }	
	}    
    
	@Override
	public void hideAds(Hashtable<String, String> info) {
	}


    @Override
    public void setDebugMode(boolean debug)
    {
    }

    @Override
    public String getSDKVersion()
    {
        return null;
    }

    @Override
    public String getPluginVersion()
    {
        return null;
    }

	@Override
	public void configDeveloperInfo(Hashtable<String, String> devInfo)
	{
        if(true==mIsInited)
        {
            return;
        }

	    try
	    {
	    	mAppID	= devInfo.get("AppID");
	    	mAppKey	= devInfo.get("AppKey");
	    	mDomainName	= devInfo.get("domainName");
			// The context is cast to Activity inside the task, so a non-Activity context makes
			// init throw and resets mIsInited.
			PluginWrapper.runOnMainThread(new Runnable()
				{
					@Override
					public void run()
					{
					    try
					    {
					    	mIsInited = true;
					    	ElvaChatServiceHelper.init((Activity)mContext, mAppKey,mDomainName,mAppID);

        					if(mToken!=null)
        					{
        						ElvaChatServiceHelper.registerDeviceToken(mToken,false);		
        					}       
        					
        					if(mLangCode!=null)
        					{
        						ElvaChatServiceHelper.setSDKLanguage(mLangCode);
        					}
        					
        					if(mAppName!=null&&!bHasSetName)
					       {
						         ElvaChatServiceHelper.setName(mAppName);
						         bHasSetName = true;
					       }
					    }
					    catch(Throwable e)
					    {
					    	mIsInited = false;
				    		e.printStackTrace();
					    }
					}
				});		    	
	    }
	    catch(Throwable e)
	    {
	    	e.printStackTrace();
	    }


        
	}

	
public void login(JSONObject userInfo)
{
    PluginWrapper.runOnMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (null == userInfo) {
                    return;
                }
                try
                {
                    // All three keys are read before any setter runs, so a missing key throws and
                    // nothing changes. A zoneIndex that is not an integer fails after setUserId,
                    // which leaves the id set but not the server or name.
                    String userId = userInfo.getString("userIdentifier");
                    String username = userInfo.getString("userName");
                    String zoneId = userInfo.getString("zoneIndex");
 
					ElvaChatServiceHelper.setUserId(userId);
					ElvaChatServiceHelper.setServerId(Integer.parseInt(zoneId));  
					ElvaChatServiceHelper.setUserName(username); 

                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
    });
}

public void setName(final String name)
{

       try
       {
	       PluginWrapper.runOnMainThread(new Runnable()
	        {
	            @Override
	            public void run()
	            {
	                // Before init each call replaces mAppName, so the last name given wins. After
	                // init only the first non-null name reaches the helper.
	                if(mIsInited)
					{
						if(name!=null&&!bHasSetName)
						{
							ElvaChatServiceHelper.setName(name);
    	                    
    	                    bHasSetName = true;
                    	}  
					}
					else
					{
						mAppName = name;
					}



	            }
	       });
       } catch (Throwable t) {
       }

   }
   
public void setSDKLanguage(final String langCode)
{
       try
       {
	       PluginWrapper.runOnMainThread(new Runnable()
	        {
	            @Override
	            public void run()
	            {
	                if(mIsInited)
					{
						if(langCode!=null)
        					{
        						ElvaChatServiceHelper.setSDKLanguage(langCode);
        					}      
					}
					else
					{
						mLangCode = langCode;
					}

	            }
	       });
       } catch (Throwable t) {
       }
   }
   
   public void registerDeviceToken(final String deviceToken)
   {
       try
       {
	       PluginWrapper.runOnMainThread(new Runnable()
	        {
	            @Override
	            public void run()
	            {
        					// After init a null token is dropped. Before init it overwrites any
        					// token stored earlier.
        					if(mIsInited)
        					{
        						if(deviceToken!=null)
        							ElvaChatServiceHelper.registerDeviceToken(deviceToken,false);		
        					}        					
        					else
        					{
        						mToken = deviceToken;
        					}        				
	            }
	       });
       } catch (Throwable t) {
       }

   }
   
   public void handlePush(Intent intent)
   {
   }
    
   public boolean isEnabled () {
       boolean pluginValue = true;
       return pluginValue;
   }
   
   public String getValue(final String key)
   {

       String value = "0";
       return value;
   }



}
