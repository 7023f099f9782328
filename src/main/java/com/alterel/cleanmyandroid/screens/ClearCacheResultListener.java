/*
 * Binds ScreenHelper's result listener to a ClearCacheScreen and adds no behaviour of its own.
 */
package com.alterel.cleanmyandroid.screens;

import com.alterel.cleanmyandroid.helper.ScreenHelper;

class ClearCacheResultListener extends ScreenHelper.ResultListener {

	ClearCacheResultListener(ClearCacheScreen screen) {
		super(screen);
	}
}
