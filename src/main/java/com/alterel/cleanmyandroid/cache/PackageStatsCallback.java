package com.alterel.cleanmyandroid.cache;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import com.alterel.cleanmyandroid.model.CleanItem;

/**
 * Runs outside the loader's thread. The item's size becomes cache plus code plus data bytes, and
 * its cacheSize holds the cache bytes alone. Clearing waiting releases the loader's loop.
 */
class PackageStatsCallback extends IPackageStatsObserver.Stub {
	final InstalledAppsLoader loader;
	final CleanItem app;

	PackageStatsCallback(InstalledAppsLoader parent, CleanItem item) {
		this.loader = parent;
		this.app = item;
	}

	@Override
	public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
		synchronized (app) {
			app.setSize(pStats.cacheSize + pStats.codeSize + pStats.dataSize);
			app.setCacheSize(pStats.cacheSize);
			loader.waiting = false;
		}
	}
}
