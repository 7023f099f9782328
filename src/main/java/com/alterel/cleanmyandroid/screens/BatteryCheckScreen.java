/*
 * Runs a simulated battery cell check, then shows its results in dialogs. On create, the views are
 * bound and initScreen reads a cell count from a settings file on external storage. It then builds
 * one text cell per count and gets the low-charge and inactive index lists from RandomUtil. When
 * that file is absent, startCheck hands off to a LoadingTask instead. Otherwise it posts
 * checkRunnable on the shared handler. The progress view starts disabled and is enabled when the
 * result dialog appears; from there, the fix and finish dialogs follow through listener objects
 * built with this screen.
 */
package com.alterel.cleanmyandroid.screens;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alterel.cleanmyandroid.R;
import com.alterel.cleanmyandroid.customview.CellViewFactory;
import com.alterel.cleanmyandroid.customview.CheckingPercentProgressView;
import com.alterel.cleanmyandroid.customview.FlowView;
import com.alterel.cleanmyandroid.helper.ScreenHelper;
import com.alterel.cleanmyandroid.util.LoadingTask;
import com.alterel.cleanmyandroid.util.MiscUtil;
import com.alterel.cleanmyandroid.util.RandomUtil;
import com.alterel.cleanmyandroid.util.TextFileIO;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.io.File;
import java.util.ArrayList;

public class BatteryCheckScreen extends Activity implements View.OnClickListener {
    /**
     * Main-thread handler shared by both tickers; startCheck posts checkRunnable on it and
     * onDestroy removes both runnables from it.
     */
    Handler handler = new Handler();
    Runnable checkRunnable = new BatteryScanTicker(this), fixRunnable = new BatteryFixTicker(this);
    /**
     * progress is reset to 0 before each new check post; totalCount is the denominator of every
     * count and percentage in the result dialog.
     */
    int progress = 0, screenHeight, screenWidth,totalCount;
    FlowView flowView;
    CellViewFactory cellFactory;
    private LinearLayout loadingLayout,firstLayout;
    CheckingPercentProgressView progressView;
    ArrayList<TextView> textViews;
    ArrayList<Integer> inactiveIndexes;
    ArrayList<Integer> lowChargeIndexes;
    ArrayList<Integer> healthyIndexes;
    private YoYo.YoYoString textAnimator;
    TextView animatedTextView;
    /**
     * Colour kept for the colour-animation listener instead of being applied when the animation
     * starts.
     */
    int pendingColor;

    /**
     * progressView starts disabled, so tapping it cannot open the result dialog before
     * showResultDialog enables it.
     */
    private void bindViews(){
        flowView = (FlowView) findViewById(R.id.flCellMap);
        loadingLayout = (LinearLayout)findViewById(R.id.llLoading);
        firstLayout = (LinearLayout)findViewById(R.id.llFirst);
        progressView = (CheckingPercentProgressView)findViewById(R.id.btn_fix_error);
        progressView.setOnClickListener(this);
        progressView.setEnabled(false);
    }

    void initScreen(){

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;
        cellFactory = new CellViewFactory(this);
        healthyIndexes = new ArrayList<Integer>();

        MiscUtil.setTime(0L);
        // Whether this file exists selects the path, and startCheck repeats the same test, so both
        // methods take matching branches.
        File settingsFile = new File(Environment.getExternalStorageDirectory().getPath()+MiscUtil.settingsFile);
        if(settingsFile.exists()){
            TextFileIO fileIO = new TextFileIO();
            String countText = fileIO.readTextFile("iosetting");
            // Every 'n' is stripped before parsing, so "12n" gives 12; text that is still not an
            // integer makes Integer.valueOf throw NumberFormatException.
            totalCount = Integer.valueOf(countText.replace("n", ""));
            lowChargeIndexes = RandomUtil.randomUniqueIndexes(totalCount);
            // The inactive list is built with the low-charge list passed in, after that list
            // exists, which is why the order of these two calls matters.
            inactiveIndexes = RandomUtil.randomUniqueIndexesExcept(totalCount, lowChargeIndexes);
            textViews = cellFactory.createCells(flowView, totalCount);
        }
        else{
            // Shown only briefly: startCheck runs right after and, finding no settings file, hides
            // this layout again before starting the LoadingTask.
            firstLayout.setVisibility(View.VISIBLE);

        }
        startCheck();
    }

    private void startCheck(){
        File settingsFile = new File(Environment.getExternalStorageDirectory().getPath()+MiscUtil.settingsFile);
        if(!settingsFile.exists()) {
            firstLayout.setVisibility(View.GONE);
            // Without the settings file no cells or index lists exist yet, so loading is delegated
            // to LoadingTask with BatteryDataCallback rather than posting the ticker.
            LoadingTask task = new LoadingTask(this, loadingLayout, new BatteryDataCallback(this));
            task.execute();
        }
        else{
            // Clearing the healthy list, removing any pending post and resetting progress makes a
            // rerun start from 0 instead of leaving two tick chains on the handler; the first tick
            // runs after 100 ms.
            healthyIndexes.clear();
            if(checkRunnable!=null)
            {
                progress = 0;
                handler.removeCallbacks(checkRunnable);
            }
            handler.postDelayed(checkRunnable,100);
        }
    }
    public void showResultDialog(){
        // Enabling the view here lets onClick reopen this same dialog later.
        progressView.setEnabled(true);
        progressView.showError();
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_result_batcheck_layout);
        dialog.setCancelable(false);

        // set the custom dialog components - text, image and button
        dialog.getWindow().setLayout((int)(screenWidth*0.85), LayoutParams.WRAP_CONTENT);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        Button btnFix = (Button) dialog.findViewById(R.id.btnFix);
        TextView tvLow = (TextView)dialog.findViewById(R.id.tvDetectLow);
        TextView tvInactive = (TextView)dialog.findViewById(R.id.tvDetectInactive);
        TextView tvHealthy = (TextView)dialog.findViewById(R.id.tvDetectHealth);
        TextView tvPercentLow = (TextView)dialog.findViewById(R.id.ptLow);
        TextView tvPercentInactive = (TextView)dialog.findViewById(R.id.ptInactive);
        TextView tvPercentHealth = (TextView)dialog.findViewById(R.id.ptHealthy);
        tvLow.setText("Low charge ("+lowChargeIndexes.size()+"/"+totalCount+")");
        tvInactive.setText("Inactive ("+inactiveIndexes.size()+"/"+totalCount+")");
        // Healthy is whatever is neither low-charge nor inactive, e.g. 20 cells with 3 low and 2
        // inactive gives "Healthy (15/20)".
        tvHealthy.setText("Healthy ("+(totalCount - lowChargeIndexes.size() - inactiveIndexes.size()) +"/"+totalCount+")");

        // low-charge cells count twice, inactive cells three times
        int low = (int)(((float)(lowChargeIndexes.size()*2)/totalCount)*100);
        // With 20 cells, 3 low and 2 inactive: low = 3*2/20*100 = 30 and inactive = 2*3/20*100 =
        // 30, with the float result truncated to int.
        int inactive = (int)(((float)(inactiveIndexes.size()*3)/totalCount)*100);

        tvPercentLow.setText(low+"%");
        tvPercentInactive.setText(inactive+"%");
        // The healthy percentage is the remainder of 100, so in the example above it shows 40%.
        tvPercentHealth.setText( (100-low-inactive)+"%");

        btnCancel.setOnClickListener(new CancelClickListener(this,dialog));

        // Cancel and fix both get the dialog so their listeners can close it.
        btnFix.setOnClickListener(new RetryClickListener(this,dialog));

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * outcome 0 reports that all problems were fixed and 1 reports none found; any other value
     * leaves the layout's own text in tvInfo.
     */
    public void showFinishDialog(int outcome)
    {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_finish_batfix_layout);
        dialog.getWindow().setLayout((int)(screenWidth*0.85), LayoutParams.WRAP_CONTENT);
        // set the custom dialog components - text, image and button
        Button btnOke = (Button) dialog.findViewById(R.id.btnOke);
        TextView tvInfo = (TextView)dialog.findViewById(R.id.tvInInfo);
        if(outcome==0)
            tvInfo.setText("Congratulations! All problems were fixed");
        else if(outcome==1){
            tvInfo.setText("No problems were found");
        }
        // The dialog is not cancelable, so this button is the only way out of it.
        btnOke.setOnClickListener(new BatteryCheckClickListener(this));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
    public void animateText(TextView textView,int animation,int duration) {
        // animatedTextView and textAnimator are overwritten on each call, so only the most recent
        // animation is tracked.
        animatedTextView = textView;
        // animation is used as an ordinal into Techniques.values(), so a value outside that
        // range throws ArrayIndexOutOfBoundsException.
        textAnimator = YoYo.with(Techniques.values()[animation])
                .duration(duration)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new BatteryAnimatorListener(this))
                .playOn(textView);
    }
    public void animateTextWithColor(TextView textView,int animation,int duration,int color) {
        animatedTextView = textView;
        // The background is reset to white11 before the animation, and the target colour waits in
        // pendingColor.
        animatedTextView.setBackgroundColor(getResources().getColor(R.color.white11));
        pendingColor = color;
        textAnimator = YoYo.with(Techniques.values()[animation])
                .duration(duration)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new BatteryColorAnimatorListener(this))
                .playOn(textView);
    }
    /**
     * Back does not call super, so the screen stays open until the stop dialog's OK listener acts;
     * cancel goes to a dismiss listener.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_stop_batcheck_layout);
        dialog.getWindow().setLayout((int)(screenWidth*0.85), LayoutParams.WRAP_CONTENT);
        // set the custom dialog components - text, image and button
        Button btnOke = (Button) dialog.findViewById(R.id.stop_btnOke);
        Button btnCancel = (Button) dialog.findViewById(R.id.stop_btnCancel);
        btnOke.setOnClickListener(new FinishScreenClickListener(this,dialog));
        btnCancel.setOnClickListener(new DismissClickListener(this,dialog));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Only the progress view is handled; other clicks are ignored.
        if(view==progressView){
            showResultDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_check_battery);
        // bindViews must run first because initScreen and startCheck use firstLayout, flowView and
        // progressView, and initScreen sets screenWidth, which every dialog needs for its 85%
        // width.
        bindViews();
        initScreen();
        ScreenHelper.setListener(new BatteryCheckResultListener(this));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending posts keeps the tickers from running against this screen after it is
        // destroyed.
        if(checkRunnable!=null)
        {
            handler.removeCallbacks(checkRunnable);
        }
        if(fixRunnable!=null)
        {
            handler.removeCallbacks(fixRunnable);
        }
    }
}
