/*
 * Lets the user spend points on one of four reward options: loadRewards fills the balance and
 * option amounts from a server response, onClick tracks the chosen option, and the OK button sends
 * it as a SendRewardRequest through RequestDispatcher. The balance and the four option amounts are
 * shared fields. Every enable or grey-out decision compares the balance with an option amount, so
 * those decisions are only meaningful after loadRewards has run. showRewardResult later reads the
 * reply status and shows a toast, and on success it asks ChatController to dismiss the dialog.
 */
package com.miraro.chatbot.points;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.miraro.chatbot.core.AppEnvironment;
import com.miraro.chatbot.core.ChatController;
import com.miraro.chatbot.core.RequestDispatcher;
import com.miraro.chatbot.model.json.ChatJsonObject;
import com.miraro.chatbot.launcher.FeedbackLauncher;
import com.miraro.chatbot.util.ResourceUtil;
import com.miraro.chatbot.util.StringUtils;
import c.a.k.a_2;
import c.a.k.c_2;

public class RewardDialog extends Dialog implements View.OnClickListener{

    /**
     * Used for inflating, resource lookups by name, string loading and toasts.
     */
    private Context context;
    // balance view
    private TextView balanceView;
    private ImageButton okButton;
    private ImageView closeButton;
    // reward options
    private TextView optionOneView;
    private TextView optionTwoView;
    private TextView optionThreeView;
    private TextView optionFourView;

    /**
     * Opens the Q&A entry configured in AppEnvironment when tapped.
     */
    private TextView qaView;
    /**
     * Shows an earn-points prompt only when the balance is zero or below; see updateActionButton.
     */
    private TextView actionView;

    /**
     * Text of the last option tapped, or null until the first tap. The OK button is enabled, and
     * the send path runs, only when this is non-empty.
     */
    private String selectedPoints = null;
    /**
     * Set from the response in loadRewards; it stays 0.0 until then.
     */
    private double balance;
    /**
     * Option amounts are parsed in updateOptionState. Any option absent from the response keeps
     * 0.0, so the refresh methods treat it as affordable whenever the balance is at least 0.
     */
    private double optionOnePoints;
    private double optionTwoPoints;
    private double optionThreePoints;
    private double optionFourPoints;

    /**
     * Builds the whole view at construction, so loadRewards can be called before the dialog is
     * shown.
     */
    public RewardDialog(Context _context){
        super(_context);
        this.context = _context;

        this.initView();
    }

    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Views are found by resource name through ResourceUtil. Each id looked up below must
        // exist in the layout named ab_reward_view; otherwise findViewById returns null and the
        // listener calls that follow throw.
        View view = inflater.inflate(ResourceUtil.getLayoutId(context,"ab_reward_view"), null);

        this.balanceView            = (TextView) view.findViewById(ResourceUtil.getResourceId(context,"id","tv_reward_balance"));

        this.qaView                 = (TextView) view.findViewById(ResourceUtil.getResourceId(context,"id","tv_reward_qa"));
        this.actionView             = (TextView) view.findViewById(ResourceUtil.getResourceId(context,"id","tv_reward_action"));

        this.optionOneView          = (TextView) view.findViewById(ResourceUtil.getResourceId(context,"id","tv_reward_one"));
        this.optionTwoView          = (TextView) view.findViewById(ResourceUtil.getResourceId(context,"id","tv_reward_two"));
        this.optionThreeView        = (TextView) view.findViewById(ResourceUtil.getResourceId(context,"id","tv_reward_three"));
        this.optionFourView         = (TextView) view.findViewById(ResourceUtil.getResourceId(context,"id","tv_reward_four"));

        this.okButton               = (ImageButton) view.findViewById(ResourceUtil.getResourceId(context,"id","ib_reward_ok"));

        this.closeButton            = (ImageView) view.findViewById(ResourceUtil.getResourceId(context,"id","iv_reward_close"));

        // All seven clickable views share this dialog as their listener, and onClick tells them
        // apart by view id.
        this.qaView.setOnClickListener(this);
        this.optionOneView.setOnClickListener(this);
        this.optionTwoView.setOnClickListener(this);
        this.optionThreeView.setOnClickListener(this);
        this.optionFourView.setOnClickListener(this);
        this.okButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);

        //去掉标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The requestWindowFeature call above has to come before setContentView, because Android
        // rejects window feature requests once content is set.
        if(getWindow() != null){
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        this.setContentView(view);
    }

    /**
     * Ties the OK button to selectedPoints. Once a non-empty amount is chosen, the button is
     * enabled with the evaluate_submit drawable; otherwise it is disabled and grey.
     */
    private void updateOkButton(){
        if(!StringUtils.isEmpty(selectedPoints)){
            this.okButton.setEnabled(true);
            this.okButton.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","evaluate_submit"));
        }else{
            this.okButton.setEnabled(false);
            this.okButton.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","evaluate_submit_gray"));
        }
    }

    /**
     * Marks the tapped option red and re-evaluates the other three against the balance, which
     * clears the red state of any earlier choice. Ids other than the four option ids change
     * nothing.
     */
    private void highlightOption(int id){
        if(id == ResourceUtil.getResourceId(context,"id","tv_reward_one")){
            optionOneView.setTextColor(Color.RED);
            optionOneView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_red_shape"));
            refreshOptionsExceptOne();
        }else if(id == ResourceUtil.getResourceId(context,"id","tv_reward_two")){
            optionTwoView.setTextColor(Color.RED);
            optionTwoView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_red_shape"));
            refreshOptionsExceptTwo();
        }else if(id == ResourceUtil.getResourceId(context,"id","tv_reward_three")){
            optionThreeView.setTextColor(Color.RED);
            optionThreeView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_red_shape"));
            refreshOptionsExceptThree();
        }else if(id == ResourceUtil.getResourceId(context,"id","tv_reward_four")){
            optionFourView.setTextColor(Color.RED);
            optionFourView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_red_shape"));
            refreshOptionsExceptFour();
        }
    }

    /**
     * With a balance of 0 or less, the action view shows the ab_reward_earn_points string; with
     * any positive balance, such as 0.5, its text is cleared. Passing an int to setText loads the
     * string resource with that id.
     */
    private void updateActionButton(){
        if(balance > 0){
            actionView.setText("");
        }else{
            actionView.setText(ResourceUtil.getResourceId(context,"string","ab_reward_earn_points"));
        }
    }

    /**
     * Applies one response entry to the option whose id is "1" to "4"; a null or unknown id, or an
     * empty option, leaves every view unchanged. The option text is parsed as a double, so a
     * non-numeric value throws out to loadRewards. The option is enabled in black when the balance
     * covers it and disabled in grey otherwise: with a balance of 50, option "20" is enabled and
     * option "100" is disabled.
     */
    private void updateOptionState(String optionId,String option){
        if(optionId != null && optionId.equals("1") && !StringUtils.isEmpty(option)){
            optionOnePoints = Double.valueOf(option);
            optionOneView.setText(option);

            if(balance >= optionOnePoints){
                optionOneView.setEnabled(true);
                optionOneView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_black_shape"));
                optionOneView.setTextColor(Color.BLACK);
            }else{
                optionOneView.setEnabled(false);
                optionOneView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_gray_shape"));
                optionOneView.setTextColor(Color.GRAY);
            }

        }else if(optionId != null && optionId.equals("2") && !StringUtils.isEmpty(option)){
            optionTwoPoints = Double.valueOf(option);
            optionTwoView.setText(option);

            if(balance >= optionTwoPoints){
                optionTwoView.setEnabled(true);
                optionTwoView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_black_shape"));
                optionTwoView.setTextColor(Color.BLACK);
            }else{
                optionTwoView.setEnabled(false);
                optionTwoView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_gray_shape"));
                optionTwoView.setTextColor(Color.GRAY);
            }

        }else if(optionId != null && optionId.equals("3") && !StringUtils.isEmpty(option)){
            optionThreePoints = Double.valueOf(option);
            optionThreeView.setText(option);

            if(balance >= optionThreePoints){
                optionThreeView.setEnabled(true);
                optionThreeView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_black_shape"));
                optionThreeView.setTextColor(Color.BLACK);
            }else{
                optionThreeView.setEnabled(false);
                optionThreeView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_gray_shape"));
                optionThreeView.setTextColor(Color.GRAY);
            }

        }else if(optionId != null && optionId.equals("4") && !StringUtils.isEmpty(option)){
            optionFourPoints = Double.valueOf(option);
            optionFourView.setText(option);

            if(balance >= optionFourPoints){
                optionFourView.setEnabled(true);
                optionFourView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_black_shape"));
                optionFourView.setTextColor(Color.BLACK);
            }else{
                optionFourView.setEnabled(false);
                optionFourView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_gray_shape"));
                optionFourView.setTextColor(Color.GRAY);
            }
        }
    }

    /**
     * Re-applies the affordability styling to options one to three after option four is
     * highlighted, which removes any red highlight from them. An amount equal to the balance
     * counts as affordable, because the test is balance >= amount.
     */
    private void refreshOptionsExceptFour(){
        if(balance >= optionOnePoints){
            optionOneView.setEnabled(true);
            optionOneView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_black_shape"));
            optionOneView.setTextColor(Color.BLACK);
        }else{
            optionOneView.setEnabled(false);
            optionOneView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_gray_shape"));
            optionOneView.setTextColor(Color.GRAY);
        }
        if(balance >= optionTwoPoints){
            optionTwoView.setEnabled(true);
            optionTwoView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_black_shape"));
            optionTwoView.setTextColor(Color.BLACK);
        }else{
            optionTwoView.setEnabled(false);
            optionTwoView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_gray_shape"));
            optionTwoView.setTextColor(Color.GRAY);
        }
        if(balance >= optionThreePoints){
            optionThreeView.setEnabled(true);
            optionThreeView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_black_shape"));
            optionThreeView.setTextColor(Color.BLACK);
        }else{
            optionThreeView.setEnabled(false);
            optionThreeView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_gray_shape"));
            optionThreeView.setTextColor(Color.GRAY);
        }
    }

    /**
     * Same check for options two to four, run after option one is chosen.
     */
    private void refreshOptionsExceptOne(){
        if(balance >= optionTwoPoints){
            optionTwoView.setEnabled(true);
            optionTwoView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_black_shape"));
            optionTwoView.setTextColor(Color.BLACK);
        }else{
            optionTwoView.setEnabled(false);
            optionTwoView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_gray_shape"));
            optionTwoView.setTextColor(Color.GRAY);
        }
        if(balance >= optionThreePoints){
            optionThreeView.setEnabled(true);
            optionThreeView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_black_shape"));
            optionThreeView.setTextColor(Color.BLACK);
        }else{
            optionThreeView.setEnabled(false);
            optionThreeView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_gray_shape"));
            optionThreeView.setTextColor(Color.GRAY);
        }
        if(balance >= optionFourPoints){
            optionFourView.setEnabled(true);
            optionFourView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_black_shape"));
            optionFourView.setTextColor(Color.BLACK);
        }else{
            optionFourView.setEnabled(false);
            optionFourView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_gray_shape"));
            optionFourView.setTextColor(Color.GRAY);
        }
    }

    /**
     * Same check for options one, two and four, run after option three is chosen.
     */
    private void refreshOptionsExceptThree(){
        if(balance >= optionOnePoints){
            optionOneView.setEnabled(true);
            optionOneView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_black_shape"));
            optionOneView.setTextColor(Color.BLACK);
        }else{
            optionOneView.setEnabled(false);
            optionOneView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_gray_shape"));
            optionOneView.setTextColor(Color.GRAY);
        }
        if(balance >= optionTwoPoints){
            optionTwoView.setEnabled(true);
            optionTwoView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_black_shape"));
            optionTwoView.setTextColor(Color.BLACK);
        }else{
            optionTwoView.setEnabled(false);
            optionTwoView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_gray_shape"));
            optionTwoView.setTextColor(Color.GRAY);
        }
        if(balance >= optionFourPoints){
            optionFourView.setEnabled(true);
            optionFourView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_black_shape"));
            optionFourView.setTextColor(Color.BLACK);
        }else{
            optionFourView.setEnabled(false);
            optionFourView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_gray_shape"));
            optionFourView.setTextColor(Color.GRAY);
        }
    }

    /**
     * Same check for options one, three and four, run after option two is chosen.
     */
    private void refreshOptionsExceptTwo(){
        if(balance >= optionOnePoints){
            optionOneView.setEnabled(true);
            optionOneView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_black_shape"));
            optionOneView.setTextColor(Color.BLACK);
        }else{
            optionOneView.setEnabled(false);
            optionOneView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_gray_shape"));
            optionOneView.setTextColor(Color.GRAY);
        }
        if(balance >= optionThreePoints){
            optionThreeView.setEnabled(true);
            optionThreeView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_black_shape"));
            optionThreeView.setTextColor(Color.BLACK);
        }else{
            optionThreeView.setEnabled(false);
            optionThreeView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_gray_shape"));
            optionThreeView.setTextColor(Color.GRAY);
        }
        if(balance >= optionFourPoints){
            optionFourView.setEnabled(true);
            optionFourView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_black_shape"));
            optionFourView.setTextColor(Color.BLACK);
        }else{
            optionFourView.setEnabled(false);
            optionFourView.setBackgroundResource(ResourceUtil.getResourceId(context,"drawable","ab_btn_gray_shape"));
            optionFourView.setTextColor(Color.GRAY);
        }
    }

    /**
     * Reads the balance and reward options from a response and styles every option. Any exception,
     * including a parse failure, is printed and the rest of the method is skipped, so views
     * updated before the failure keep their new state.
     */
    public void loadRewards(ChatJsonObject res){
        try {

            String balanceValue = res.getString("balance");
            // The balance is parsed before the empty check below, so an empty or non-numeric
            // balance throws here and no view is updated.
            balance = Double.valueOf(balanceValue);
            if(!StringUtils.isEmpty(balanceValue)){
                balanceView.setText(balanceValue);
            }

            // Option amounts are refreshed, and the action view updated, only when reward_options
            // is non-empty; otherwise the earlier option state stays.
            String reward_options = res.getString("reward_options");
            if(!StringUtils.isEmpty(reward_options)){
                a_2 array = new a_2(reward_options);
                // The "id" and "option" strings read from each entry go to updateOptionState. A
                // failure on one entry ends the loop, so later options and the action view are
                // left unchanged.
                for(int i=0;i<array.d();i++){
                    c_2 entry = array.b(i);
                    String optionId = entry.f("id");
                    String option = entry.f("option");
                    this.updateOptionState(optionId,option);
                }

                this.updateActionButton();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Maps the reply's status_code to a centred short toast. A code of "200" dismisses the dialog
     * through ChatController and reports success, and "400" reports insufficient points. Anything
     * else, including a missing code, reports failure, and on both failure paths the dialog stays
     * open.
     */
    public void showRewardResult(ChatJsonObject res){

        String statusCode = res.getString("status_code");
        String msg = null;
        if(statusCode != null && statusCode.equals("200")){
            ChatController.getInstance().dismissRewardDialog();
            msg = context.getString(ResourceUtil.getResourceId(context,"string","ab_reward_success"));
        }else if(statusCode != null && statusCode.equals("400")){
            msg = context.getString(ResourceUtil.getResourceId(context,"string","ab_reward_your_points_is_insufficient"));
        }else {
            msg = context.getString(ResourceUtil.getResourceId(context,"string","ab_reward_failed"));
        }
        Toast toast = Toast.makeText(context,msg,Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }

    public void showDialog(){
        this.show();
    }

    @Override
    public void onClick(View v) {
        // An option tap records that option's text in selectedPoints and falls through to the
        // highlight and OK-button refresh at the end. The Q&A, close and OK paths return early and
        // leave the styling alone.
        int id = v.getId();
        if (id == ResourceUtil.getResourceId(context,"id","tv_reward_qa")){
            // The Q&A id and name come from the config held by AppEnvironment, and the dialog
            // stays open.
            FeedbackLauncher.showQa(AppEnvironment.getInstance().getConfig().getQaId(),AppEnvironment.getInstance().getConfig().getQaName());
            return;
        }
        else if (id == ResourceUtil.getResourceId(context,"id","iv_reward_close")){
            ChatController.getInstance().dismissRewardDialog();
            return;
        }
        else if (id == ResourceUtil.getResourceId(context,"id","tv_reward_one")){
            selectedPoints = optionOneView.getText().toString();
            // An empty or "0" option returns before highlighting, but selectedPoints keeps the
            // value just read.
            if(StringUtils.isEmpty(selectedPoints) || selectedPoints.equals("0")){
                return;
            }
        }
        else if (id == ResourceUtil.getResourceId(context,"id","tv_reward_two")){
            selectedPoints = optionTwoView.getText().toString();
            if(StringUtils.isEmpty(selectedPoints) || selectedPoints.equals("0")){
                return;
            }
        }
        else if (id == ResourceUtil.getResourceId(context,"id","tv_reward_three")){
            selectedPoints = optionThreeView.getText().toString();
            if(StringUtils.isEmpty(selectedPoints) || selectedPoints.equals("0")){
                return;
            }
        }
        else if (id == ResourceUtil.getResourceId(context,"id","tv_reward_four")){
            selectedPoints = optionFourView.getText().toString();
            if(StringUtils.isEmpty(selectedPoints) || selectedPoints.equals("0")){
                return;
            }
        }
        else {
            // OK sends only once an option has been chosen, and taps on any other view id are
            // ignored. Sending does not dismiss the dialog here; on a "200" reply,
            // showRewardResult does that through ChatController.
            if (id == ResourceUtil.getResourceId(context,"id","ib_reward_ok") && !StringUtils.isEmpty(selectedPoints)){
                SendRewardRequest sendRewardRequest = new SendRewardRequest(selectedPoints);
                RequestDispatcher.getInstance().send(sendRewardRequest);
            }
            return;
        }
        this.highlightOption(id);
        this.updateOkButton();
    }
}
