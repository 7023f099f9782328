/*
 * Scans installed apps for cache data, lists the ones worth clearing with their total size, then
 * clears them with a row-by-row animation. startScan shows a progress dialog and runs
 * InstalledAppsLoader on the thread pool; its result comes back through onAppsLoaded, which
 * filters the items and fills the adapter. The clear button starts ClearCacheTask, and
 * onCleanFinished starts a ClearCacheCompleteTask. Each slide-out end then removes the first item
 * and starts another one, until the list is empty and a fresh scan runs.
 */
package com.alterel.cleanmyandroid.screens;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alterel.cleanmyandroid.R;
import com.alterel.cleanmyandroid.adapter.CacheListAdapter;
import com.alterel.cleanmyandroid.helper.ScreenHelper;
import com.alterel.cleanmyandroid.model.CleanItem;
import com.alterel.cleanmyandroid.cache.AppScanListener;
import com.alterel.cleanmyandroid.cache.InstalledAppsLoader;
import com.alterel.cleanmyandroid.cache.OnCleanFinishedListener;
import com.alterel.cleanmyandroid.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

public class ClearCacheScreen extends Activity implements View.OnClickListener,
		Animation.AnimationListener, AppScanListener, OnCleanFinishedListener {
	private ImageView backButton;
	private TextView sizeText;
	private ImageView clearButton;
	ListView cacheList;
	CacheListAdapter adapter;
	/**
	 * One list backs both the adapter and the removal loop in onAnimationEnd, so it is cleared on
	 * each scan rather than replaced.
	 */
	private ArrayList<CleanItem> cacheFiles = new ArrayList<CleanItem>();
	boolean hasCache = false;
	Animation slideOutAnimation;
	ProgressDialog progressDialog;
	/**
	 * Kept so onDestroy can cancel a scan that is still running.
	 */
	private InstalledAppsLoader scanTask = null;

	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.img_actionbar_back);
		sizeText = (TextView) findViewById(R.id.tv_actionbar_value);
		cacheList = (ListView) findViewById(R.id.list_cache_activity_app);
		clearButton = (ImageView) findViewById(R.id.tv_cache_activity_clear);
		backButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);

	}

	private void initAnimation() {

		// 300 ms slide-out with no fill-after, so a row does not stay displaced once it ends; this
		// screen listens for its end to drive removal.
		slideOutAnimation = AnimationUtils.loadAnimation(this,
				android.R.anim.slide_out_right);
		slideOutAnimation.setDuration(300);
		slideOutAnimation.setFillAfter(false);

		slideOutAnimation.setAnimationListener(this);
		startScan();
	}

	public void startScan() {
		// Indeterminate dialog that a touch outside cannot dismiss; each scan replaces the stored
		// dialog with a new one.
		progressDialog = ProgressDialog.show(this, "",
				"Scan cache in your phone...", true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.onWindowFocusChanged(false);

		scanTask = new InstalledAppsLoader(this, this);
		scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public void onAppsLoaded(ArrayList<CleanItem> appList, long totalSize) {
		cacheFiles.clear();
		Iterator<CleanItem> iterator = appList.listIterator();
		while(iterator.hasNext()){
			CleanItem currentItem = iterator.next();			
			// Only items whose cache exceeds 12*1024 = 12288 bytes are kept. The sum builds
			// on the totalSize that the loader passed in.
			if(currentItem.getCacheSize() > 12*1024){
				cacheFiles.add(currentItem);
				// Example: a 20 KB (20480-byte) item is kept and added, while a 10 KB item is
				// skipped and never reaches the list or the total.
				totalSize += currentItem.getCacheSize();
			}			
		}		
		// The dialog is closed before the empty check, so it closes even when nothing was found.
		progressDialog.cancel();
		if (cacheFiles.size() == 0) {
			hasCache = false;
			sizeText.setText("00 KB");
			ToastUtil.showToast(this, "Did not find any cache files!");

		} else {
			hasCache = true;
			DecimalFormat df = new DecimalFormat();
			df.setMinimumFractionDigits(2);
			df.setMaximumFractionDigits(2);
			// Above 1048576 bytes the size shows in MB, e.g. 3145728 → "3.00 MB"; exactly 1048576
			// stays in KB as 1024 with two decimals, and 20480 shows as "20.00 KB".
			if (totalSize > (1024 * 1024)) {				
				sizeText.setText(df.format((float)totalSize / (1024 * 1024))
						+ " MB");
			} else {
				sizeText.setText(df.format((float)totalSize / 1024) + " KB");

			}
		}

		// A new adapter is made even for an empty list, so a rescan also empties the visible list.
		adapter = new CacheListAdapter(cacheFiles, this);
		cacheList.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_clearcache_layout);
		bindViews();
		initAnimation();

		com.facebook.ads.d.a("YOUR_TEST_DEVICE_HASH");
		ScreenHelper.setListener(new ClearCacheResultListener(this));
	}

	@Override
	public void onBackPressed() {

		// Leaves through ScreenHelper with the "clear_cache" key instead of the default back
		// behaviour.
		ScreenHelper.exitScreen("clear_cache", this);
	}

	@Override
	public void onClick(View view) {
		if (view == backButton) {

			ScreenHelper.exitScreen("clear_cache", this);
		}

		else if (view == clearButton) {
			ClearCacheTask clearCacheTask = new ClearCacheTask(this);
			clearCacheTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	@Override
	public void onCleanFinished() {
		// The freed rows slide out one after another, starting with the first.
		new ClearCacheCompleteTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Each finished slide-out drops the first item and starts the next task, so removal walks
		// the list from the front until it is empty.
		if (cacheFiles.size() != 0) {

			cacheFiles.remove(0);
			ClearCacheCompleteTask clearCacheCompleteTask = new ClearCacheCompleteTask(
					this);
			clearCacheCompleteTask
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			progressDialog.cancel();
			ToastUtil.showToast(this, "Clear cache COMPLETE!");
			// Once the list is empty, a new scan shows what cache remains.
			startScan();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(scanTask!=null)
		{
			// Passing true lets the scan thread be interrupted if it is running.
			scanTask.cancel(true);
		}
	}
}
