// Stand-in for the Elva customer-service SDK's entry (its UI and server are not rebuilt): each
// call is logged and what it was given is kept in the public fields below.
package org.cocos2dx.plugin;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ElvaChatServiceHelper {
    private static final String TAG = "ElvaChatServiceHelper";

    public static Activity activity;
    public static String appKey;
    public static String domain;
    public static String appId;
    public static String deviceToken;
    public static String language;
    public static String name;
    public static String userName;
    public static String userId;
    public static int serverId;
    /** The config of the last showFAQList. */
    public static HashMap<String, Object> faqConfig;
    /** The arguments of the last showElvaChatServiceFrom2dx, in order. */
    public static List<Object> chatArgs;

    public static void init(Activity a, String key, String domainName, String id) {
        activity = a;
        appKey = key;
        domain = domainName;
        appId = id;
        Log.d(TAG, "init " + key + " " + domainName + " " + id);
    }

    public static void registerDeviceToken(String token, boolean flag) {
        deviceToken = token;
        Log.d(TAG, "registerDeviceToken " + token);
    }

    public static void setSDKLanguage(String langCode) {
        language = langCode;
        Log.d(TAG, "setSDKLanguage " + langCode);
    }

    public static void setName(String gameName) {
        name = gameName;
        Log.d(TAG, "setName " + gameName);
    }

    public static void setUserName(String playerName) {
        userName = playerName;
        Log.d(TAG, "setUserName " + playerName);
    }

    public static void setUserId(String playerId) {
        userId = playerId;
        Log.d(TAG, "setUserId " + playerId);
    }

    public static void setServerId(int server) {
        serverId = server;
        Log.d(TAG, "setServerId " + server);
    }

    public static void showFAQList(HashMap<String, Object> config) {
        faqConfig = config;
        Log.d(TAG, "showFAQList " + config);
    }

    public static void showElvaChatServiceFrom2dx(String npcName, String playerName, String playerId,
            String token, int server, String showConversationFlag, HashMap<String, Object> config) {
        chatArgs = Arrays.asList(npcName, playerName, playerId, token, server, showConversationFlag, config);
        Log.d(TAG, "showElvaChatServiceFrom2dx " + chatArgs);
    }
}
