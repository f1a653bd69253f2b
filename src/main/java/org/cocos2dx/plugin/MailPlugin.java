/*
 * Opens the device's mail composer for an address given in JSON, through an ACTION_SENDTO intent
 * on a mailto URI; sendMail is the only method with behaviour, and the other interface methods do
 * nothing or return null.
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Hashtable;

import org.json.JSONObject;

public class MailPlugin implements InterfaceShare {
    static final String TAG = "MailPlugin";
    protected Context mContext = null;

    public MailPlugin(Context context) {
        mContext = context;
    }

    @Override
    public void configDeveloperInfo(Hashtable<String, String> arg0) {
    }

    @Override
    public String getPluginVersion() {
        return null;
    }

    @Override
    public String getSDKVersion() {
        return null;
    }

    @Override
    public void setDebugMode(boolean arg0) {
    }

    /**
     * Returns false when "address" is absent or when any step throws, such as a JSON read or
     * startActivity finding no handler; it returns true only after the activity is started.
     */
    public boolean sendMail(JSONObject jsonParams) {
        try {
            if (!jsonParams.has("address")) {
                return false;
            }
            Uri uri = Uri.parse("mailto:" + jsonParams.getString("address"));
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, uri);
            String content = jsonParams.has("text") ? jsonParams.getString("text") : "";
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, content);
            mContext.startActivity(emailIntent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void share(Hashtable<String, String> arg0) {
    }

}
