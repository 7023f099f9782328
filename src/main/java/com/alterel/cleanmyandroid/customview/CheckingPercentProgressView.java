/*
 * A RelativeLayout that inflates a progress layout into itself and shows a percentage on both its
 * bar and its label, in a checking, fixing or error state. The other methods use the bar and text
 * that initView finds, and the bar's range is fixed at 0 to 100. showFixing and showError swap the
 * bar's progress drawable, and the two setValue methods write the same number to the bar and the
 * label.
 */
package com.alterel.cleanmyandroid.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alterel.cleanmyandroid.R;

public class CheckingPercentProgressView  extends RelativeLayout {
	ProgressBar progressBar;
	TextViewLightFont detailText;
	
	public CheckingPercentProgressView(Context context) {
		super(context);
		initView(context, null);
	}
	
	public CheckingPercentProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}
	
	private void initView(Context context,AttributeSet attrs){
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // Inflating with this view as root attaches the layout's children to it, so the
	    // findViewById calls on mainView find them.
	    View mainView = mInflater.inflate(R.layout.chk_bat_progress, this);
	    progressBar = (ProgressBar)mainView.findViewById(R.id.checking_progress);
	    detailText = (TextViewLightFont)mainView.findViewById(R.id.detail_number);      
	    progressBar.setMax(100);
	}
	
	public void showError(){
		detailText.setText("Fix Battery Error");
	    progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.button_bg));
	    // The error state also empties the bar.
	    progressBar.setProgress(0);
	}
	
	public void showFixing(){
		// Only the label is reset here; the bar keeps its current progress until setValueFixing is
		// called.
		detailText.setText("Fixing...0%");
		progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bg_checking_battery_progress));
	}
	
	public void setValueChecking(int i){
		detailText.setText("Checking..."+i+"%");
		progressBar.setProgress(i);
	}
	
	public void setValueFixing(int i){
		detailText.setText("Fixing..."+i+"%");
		progressBar.setProgress(i);
	}
	
}
