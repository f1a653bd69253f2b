/*
 * Shows a centred loading dialog built from the layout named ab_progress_loading_view. The view
 * and window are set up once in the constructor, and showDialog only shows it. Pressing BACK while
 * it is showing dismisses it and finishes whichever activity ActivityTracker reports as current.
 */
package com.miraro.chatbot.points;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.miraro.chatbot.util.ResourceUtil;
import com.miraro.chatbot.view.ActivityTracker;

public class LoadingDialog extends Dialog{

    private Context context;
    public LoadingDialog(Context _context){
        // Resolves the theme by name at run time, so a style named WinDialog must exist in the
        // app's resources.
        this(_context,ResourceUtil.getStyleId(_context,"WinDialog"));
    }

    public LoadingDialog(Context _context, int themeResId) {
        super(_context, themeResId);
        this.context = _context;
        this.initView();
    }

    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(ResourceUtil.getLayoutId(context,"ab_progress_loading_view"), null);
        if(getWindow() != null){
            // Colour 0 is fully transparent, so only the inflated layout is drawn, not a default
            // window frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().setGravity(Gravity.CENTER_VERTICAL);
        }
        this.setCanceledOnTouchOutside(false);
        this.setContentView(view);
    }

    public void showDialog(String what){
        // The argument is ignored.
        this.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK while the dialog is showing: close it and finish the current activity
        if (keyCode == KeyEvent.KEYCODE_BACK && this.isShowing()) {
            this.dismiss();
            Activity activity = ActivityTracker.getCurrentActivity();
            if(activity != null){
                activity.finish();
            }
        }
        // The default key handling still runs after the dismiss and finish above.
        return super.onKeyDown(keyCode, event);
    }
}
