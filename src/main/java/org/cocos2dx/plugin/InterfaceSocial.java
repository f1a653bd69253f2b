/*
 * The calls the engine makes on a social plug-in: login, scores and leaderboards, achievements,
 * debug mode and versions. SocialWrapper.onSocialResult sends each result back to native code.
 */
package org.cocos2dx.plugin;

import java.util.Hashtable;

public interface InterfaceSocial {

    public void configDeveloperInfo(Hashtable<String, String> cpInfo);

    public void login();

    public void logout();

    public void submitScore(String leaderboardID, String score);

    public void showLeaderboard(String leaderboardID);

    public void unlockAchievement(Hashtable<String, String> achInfo);

    public void showAchievements();

    public void setDebugMode(boolean debug);

    public String getSDKVersion();

    public String getPluginVersion();
}
