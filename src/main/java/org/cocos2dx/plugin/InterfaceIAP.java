/*
 * The calls the engine makes on a purchase plug-in. IAPWrapper.onPayResult takes an InterfaceIAP
 * and sends its result to native code under its class name.
 */
package org.cocos2dx.plugin;

import java.util.Hashtable;

public interface InterfaceIAP {

    public void configDeveloperInfo(Hashtable<String, String> cpInfo);

    public void payForProduct(Hashtable<String, String> cpInfo);

    public String getNoneVerifiedReceipt();

    public void removeNoneVerifiedReceipt(String trackId);

    public void setDebugMode(boolean debug);

    public String getSDKVersion();

    public String getPluginVersion();
}
