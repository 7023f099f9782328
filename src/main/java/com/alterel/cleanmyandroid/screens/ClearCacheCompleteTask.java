/*
 * An AsyncTask that moves ClearCacheScreen's list on by one row. It shares cacheList, adapter and
 * slideOutAnimation with the screen.
 */
package com.alterel.cleanmyandroid.screens;

import android.os.AsyncTask;
import android.view.View;

/**
 * One step of the clear: the list drops the row of the item removed, and once it has laid out
 * its rows again the first one slides out. With no row left the clear ends.
 */
class ClearCacheCompleteTask extends AsyncTask<Void, Void, Void> {
	final ClearCacheScreen screen;

	ClearCacheCompleteTask(ClearCacheScreen screen) {
		this.screen = screen;
	}

	@Override
	protected void onPreExecute() {
		// The row that slid out keeps its finished animation no longer, so the list can reuse it.
		View row = screen.cacheList.getChildAt(0);
		if (row != null) {
			row.clearAnimation();
		}
		// Rebinds the rows to the shorter list.
		screen.adapter.notifyDataSetChanged();
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			// Waits 100 ms off the main thread so the list can lay out again before the first row
			// is taken.
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		View row = screen.cacheList.getChildAt(0);
		if (row != null) {
			row.startAnimation(screen.slideOutAnimation);
		} else {
			// With the list empty, the screen's own end handler runs at once, as if the slide had
			// ended.
			screen.onAnimationEnd(screen.slideOutAnimation);
		}
	}
}
