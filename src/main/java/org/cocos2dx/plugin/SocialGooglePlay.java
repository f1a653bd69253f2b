/*
 * Signs the user in through Google Sign-In and reports each outcome to
 * SocialWrapper.onSocialResult. The constructor builds one GoogleSignInClient that asks for an ID
 * token and the email. login posts signInAcoountReal to the main thread, and that method starts
 * the sign-in activity under RC_SIGN_IN. The host must forward activity results to
 * onActivityResult, which hands sign-in results to handleSignInResult and sends a confirmed
 * account pick back into sign-in. mIsLogin is set after a successful sign-in and cleared once a
 * sign-out task completes, while the leaderboard, achievement and version members do nothing or
 * return null.
 */
package org.cocos2dx.plugin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Hashtable;

import org.cocos2dx.libAnalyticsCommon.R;

public class SocialGooglePlay implements InterfaceSocial
{
    static final String TAG = "SocialGooglePlay";
    /**
     * Request code for the chooser started by chooseAccount; onActivityResult tells results apart
     * by comparing it with RC_SIGN_IN, so the two values must differ.
     */
    public static final int REQUEST_GOOGLEPLAY_ACCOUNT_PICKER = 38;
    private Context mContext = null;
    private boolean mIsInited = false;
    private boolean mIsLogin = false;
    private String mCid = null;
    public static final int RC_SIGN_IN = 9001;
    /**
     * Built once in the constructor and used for every sign-in and sign-out, so the constructor
     * must run before login or logout.
     */
    private GoogleSignInClient mGoogleSignInClient=null;
    
    
    /**
     * getResult rethrows a failed sign-in as ApiException, so success and failure split between
     * the try body and the catch; mIsLogin becomes true even if onSignInSucceeded then reports
     * failure because a value was null.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
    	
    	try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
    		mIsLogin = true;
            
            onSignInSucceeded(account.getId(),account.getIdToken(),account.getEmail());
        } catch (ApiException e) {
            Log.w(TAG, "handleSignInResult:error", e);
            onSignInFailed();
        }
    }
    

    /**
     * Only launches the sign-in screen; the result arrives later in onActivityResult under
     * RC_SIGN_IN. mContext is cast to Activity here, so it must be one.
     */
    public void signInAcoountReal() {
    	
    	 
    	 Intent signInIntent =mGoogleSignInClient.getSignInIntent();
    	 ((Activity) mContext).startActivityForResult(signInIntent, RC_SIGN_IN);
    	 

    	
    }
    
    public void onSignInFailed() {
    
    	// 6: sign-in failed
    	SocialWrapper.onSocialResult(SocialGooglePlay.this,6,"");
    }

    public void onSignInSucceeded(String account, String idToken, String email) {

    	if (account != null && idToken != null && email != null) {
    		// 5: sign-in succeeded
    		SocialWrapper.onSocialResult(SocialGooglePlay.this,5,account+";"+idToken+";"+email);
    	}
    	else 
    	{
    		SocialWrapper.onSocialResult(SocialGooglePlay.this,6,"");
    	}
    }
	
    /**
     * Opens the system account chooser limited to the "com.google" account type. If building or
     * starting that intent throws, sign-in starts directly instead. A pick comes back through
     * onActivityResult.
     */
    public void chooseAccount() {
        Intent pickAccountIntent;
        try {
        	
            pickAccountIntent = AccountPicker.newChooseAccountIntent(null, null,
                    new String[]{"com.google"}, true, null,
                    null, null, null);
            ((Activity) mContext).startActivityForResult(pickAccountIntent, REQUEST_GOOGLEPLAY_ACCOUNT_PICKER);
            
        } catch (Throwable e) {
           signInAcoountReal();
        }
        
    }
	
    public SocialGooglePlay(Context context) {

        this.mIsInited = true;
        mContext = context;
    	
    	
    	

    	GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        // onSignInSucceeded needs a non-null ID token, and the token depends on this request for
        // the web client id kept in the custom_web_client_id string resource.
        builder.requestIdToken(context.getString(R.string.custom_web_client_id));
        
        builder.requestEmail();
    	
    	mGoogleSignInClient = GoogleSignIn.getClient(context, builder.build());

    }
    	
	@Override
	public void login()
	 {
		 // The do/while(false) lets break skip the failure report. Code 6 is sent here only when
		 // runOnMainThread itself throws; later sign-in errors come through handleSignInResult.
		 do 
		 {
             try {
                 PluginWrapper.runOnMainThread(new Runnable() {
                     @Override
                     public void run() {
                    	 
                    	 
                    	 
                    	 signInAcoountReal();
                     }
                 });
                 break;
             } catch (Throwable e) {
            	 
             }
             SocialWrapper.onSocialResult(SocialGooglePlay.this,6,"");
		 }while (false);
	 }

	 public boolean isLogin()
	 {
		  return mIsLogin;
	 }
	
	@Override
	 public void logout()
	 {
              try {
                  PluginWrapper.runOnMainThread(new Runnable() {
                      @Override
                      public void run() {
                    	  
                   
                    	  // Sign-out runs on the main thread. mIsLogin is cleared only in the
                    	  // completion listener, which is bound to the Activity, so it is not
                    	  // cleared at once.
                    	  Task<Void> signOutTask =mGoogleSignInClient.signOut();
                    	  
                    	  signOutTask.addOnCompleteListener((Activity)mContext,new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                            	
                               
                                mIsLogin = false;

                            }
                        });           	  
      
                      }
                  });
              } catch (Throwable e) {
                  
              }
		 
	 }
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Results with any other request code fall through both checks and are ignored.
		if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
		
		if (requestCode == REQUEST_GOOGLEPLAY_ACCOUNT_PICKER ) {

			   // Sign-in starts again only after a confirmed pick that carries extras; a cancelled
			   // or empty result ends the flow with no callback.
			   if (resultCode== Activity.RESULT_OK &&  data != null  && data.getExtras() != null) {
			       String accountName = data.getExtras().getString(AccountManager.KEY_ACCOUNT_NAME);
			       signInAcoountReal();

			   }

		}

	}
	
	@Override
    public void configDeveloperInfo(Hashtable<String, String> cpInfo)
    {
    }
    
	@Override
	public void submitScore(String leaderboardID, String score)
	{
    }
	

	@Override
	 public void unlockAchievement(Hashtable<String,String> achInfo)
	 {

      
		 
	 }
	
	@Override
	 public void showAchievements()
	 {
		 
	 }
	@Override
	 public void showLeaderboard(String leaderboardID)
	 {

      
		 
	 }
	
	@Override
    public String getSDKVersion() {
        return null;
    }
	
	@Override
    public String getPluginVersion() {
        return null;
    }
	
	
	@Override
    public void setDebugMode(boolean isDebugMode)
    {
	}

	 public void onStop() 
	 {

	 }

}
