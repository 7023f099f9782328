/*
 * Shows a CPU cooling animation and then stops background apps. Animations chain through this
 * screen as the single listener: a snowfall effect and a 6-second fan spin start first. The spin's
 * end sets the result text and starts the fan-out, and the fan-out's end swaps the fan for the OK
 * image. It then calls AppKiller and starts a CoolerCountDownTimer. Each stage is told apart by
 * comparing the animation to the stored fields.
 */
package com.alterel.cleanmyandroid.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alterel.cleanmyandroid.R;
import com.alterel.cleanmyandroid.customview.WeatherSnowFlakeView;
import com.alterel.cleanmyandroid.helper.ScreenHelper;
import com.alterel.cleanmyandroid.util.AppKiller;

import java.util.Random;

public class CoolerScreen extends Activity implements Animation.AnimationListener {

	private WeatherSnowFlakeView snowView;
	private TextView coolingText;
	private ImageView fanView;
	private ImageView okButton;
	private RelativeLayout effectLayout;
	private RotateAnimation rotateAnimation;
	private Animation fanOutAnimation;
	private Animation successAnimation;

	private void bindViews() {
		coolingText = (TextView) findViewById(R.id.cooling_text);
		fanView = (ImageView) findViewById(R.id.fan);
		okButton = (ImageView) findViewById(R.id.ok_btn);
		effectLayout = (RelativeLayout) findViewById(R.id.effect);
	}

	private void startAnimations() {
		// The snowfall is attached to the effect layout and shown while the fan spins.
		snowView = WeatherSnowFlakeView.create(this, effectLayout);
		snowView.show();

		fanOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fan_out1);

		fanOutAnimation.setAnimationListener(this);
		successAnimation = AnimationUtils.loadAnimation(this, R.anim.ic_cooler_cpu_susscess_in1);
		successAnimation.setAnimationListener(this);
		// Hidden until the fan-out ends, when the success animation brings it in.
		okButton.setVisibility(View.INVISIBLE);

		// 3000 degrees over 6000 ms with a linear interpolator is a steady 500 degrees per second,
		// about 8.3 turns around the view's centre.
		rotateAnimation = new RotateAnimation(0, 3000,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);

		rotateAnimation.setDuration(6000);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setFillEnabled(true);
        // Fill-after keeps the fan at its final angle until the fan-out animation takes over.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setAnimationListener(this);

		fanView.startAnimation(rotateAnimation);

	}
	private int getRandomTempDrop(){
		Random rand = new Random();
		// nextInt(5) gives 0 to 4 inclusive, so the reported drop can be 0 °C.
		return rand.nextInt(5);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_cool_layout);

		bindViews();
		startAnimations();

		ScreenHelper.setListener(new CoolerResultListener(this));

	}
	
	@Override
	public void onAnimationStart(Animation animation) {}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation == rotateAnimation) {
			// after the rotate finished, start the fan-out animation
		    if (!getIntent().getBooleanExtra("Repeat", false)) {
		        coolingText.setText("CPU was cleaned, temperature has decreased " + getRandomTempDrop() + "\u00b0C");
            } else {
                coolingText.setText(R.string.cpu_unchanged);
            }

			fanView.startAnimation(fanOutAnimation);
		} else if (animation == fanOutAnimation) {
			// after the fan-out finished, start the success animation
			fanView.setVisibility(View.GONE);
			okButton.setVisibility(View.VISIBLE);
			okButton.startAnimation(successAnimation);
            // Apps are stopped only after the success animation starts, and the 2000/6000 timer
            // starts last.
            AppKiller.killBackgroundApps(this);
            new CoolerCountDownTimer(this, 2000, 6000).start();
		} else if (animation == successAnimation) {

		}
	}
	@Override
	public void onAnimationRepeat(Animation animation) {}

}
