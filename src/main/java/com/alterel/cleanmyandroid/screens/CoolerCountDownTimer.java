/*
 * A CountDownTimer that leaves the cooler screen through ScreenHelper when it reaches zero.
 */
package com.alterel.cleanmyandroid.screens;

import android.os.CountDownTimer;

import com.alterel.cleanmyandroid.helper.ScreenHelper;

/**
 * Closes the cooler screen when it runs out.
 */
class CoolerCountDownTimer extends CountDownTimer {
	final CoolerScreen screen;

	CoolerCountDownTimer(CoolerScreen screen, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.screen = screen;
	}

	/**
	 * Ticks are ignored; the interval only sets how often this empty method runs.
	 */
	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		ScreenHelper.exitScreen("cpu_cooler", screen);
	}
}
