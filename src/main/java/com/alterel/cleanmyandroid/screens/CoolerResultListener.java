/*
 * A ScreenHelper.ResultListener bound to the cooler screen, which it finishes on exit.
 */
package com.alterel.cleanmyandroid.screens;

import com.alterel.cleanmyandroid.helper.ScreenHelper;

class CoolerResultListener extends ScreenHelper.ResultListener {

	CoolerResultListener(CoolerScreen screen) {
		super(screen);
	}
}
