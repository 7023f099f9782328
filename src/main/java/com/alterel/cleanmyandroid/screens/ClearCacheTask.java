/*
 * A StorageCleanTask run for ClearCacheScreen, which it holds in order to show the progress
 * dialog.
 */
package com.alterel.cleanmyandroid.screens;

import android.app.ProgressDialog;

import com.alterel.cleanmyandroid.cache.StorageCleanTask;

/**
 * Frees the cache through StorageCleanTask with a progress dialog up; the screen goes on when it
 * has finished.
 */
class ClearCacheTask extends StorageCleanTask {
	final ClearCacheScreen screen;

	ClearCacheTask(ClearCacheScreen screen) {
		super(screen, screen);
		this.screen = screen;
	}

	@Override
	protected void onPreExecute() {
		// Indeterminate, and shown on the main thread before the work starts; it is kept on the
		// screen so that it can be dismissed later.
		screen.progressDialog = ProgressDialog.show(screen, "", "Clear cache...", true);
	}
}
