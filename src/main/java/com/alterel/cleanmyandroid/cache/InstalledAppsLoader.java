/*
 * Builds a list of installed packages on a background thread and hands it to the listener on the
 * main thread. Each package becomes a CleanItem, and only checked items, which are the non-system
 * packages, are kept. For each kept item the hidden getPackageSizeInfo method is called through
 * reflection with a PackageStatsCallback. The loop then spins on the shared volatile waiting flag
 * until that callback clears it or more than 3 s have passed since construction, and it resets the
 * flag before the next package.
 */
package com.alterel.cleanmyandroid.cache;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import com.alterel.cleanmyandroid.model.CleanItem;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class InstalledAppsLoader extends AsyncTask<Void, Void, ArrayList<CleanItem>> {
	private AppScanListener listener;
	private Method sizeMethod;
	private long totalSize = 0;
	private Context context;
	/**
	 * PackageStatsCallback clears this from another thread, and volatile makes that write visible
	 * to the spinning loop.
	 */
	volatile boolean waiting = true;

	public InstalledAppsLoader(Context context, AppScanListener listener) {
		super();
		this.listener = listener;
		this.context = context;
		startTime = System.currentTimeMillis();
	}

    protected ArrayList<CleanItem> loadApps(Void... params) {
		PackageManager pm = context.getPackageManager();
		ArrayList<CleanItem> apps = new ArrayList<CleanItem>();
		List<PackageInfo> packs = pm.getInstalledPackages(0);
        for (PackageInfo packInfo : packs) {
            final CleanItem app = new CleanItem();
            app.setVisible(true);
            // System packages start unchecked, and only checked items are sized and added below,
            // so system apps never reach the result.
            if ((packInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                app.setChecked(false);
            } else {
                app.setChecked(true);
            }
            // Icons that are not a BitmapDrawable throw ClassCastException here, and the item
            // simply gets no icon.
            try {
                BitmapDrawable drawable = (BitmapDrawable) packInfo.applicationInfo
                        .loadIcon(pm);
                Bitmap bitmap = drawable.getBitmap();
                app.setIcon(bitmap);
            } catch (Exception e) {
            }

			app.setUid(packInfo.applicationInfo.uid);

			// Selected means the package is not installed on external storage.
			if ((packInfo.applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
                app.setSelected(false);
            } else {
                app.setSelected(true);
            }
            String name = packInfo.applicationInfo.loadLabel(pm).toString();
            app.setName(name);
            String packageName = packInfo.packageName;
            app.setPackageName(packageName);
            app.setVersionName(packInfo.versionName);
            app.setVisible(false);

			try {
				// Looked up again for every package. If the lookup fails, sizeMethod stays null,
				// the invoke below throws into its empty catch, and the item keeps zero sizes.
				sizeMethod = context.getPackageManager().getClass()
						.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
			// Zeroed first; the callback overwrites both values if and when it runs.
			app.setSize(0);
			app.setCacheSize(0);
			if (app.isChecked()) {
				try {
					sizeMethod.invoke(context.getPackageManager(),
							packageName, new PackageStatsCallback(this, app));
				} catch (Exception e) { }

				/* busy-wait for the stats callback, until 3 s after the task was created */
				while (waiting) {
					// startTime is set once in the constructor, so after 3 s every later package
					// leaves this loop on its first pass.
					long timeDiff = System.currentTimeMillis() - startTime;
					if (timeDiff > 3000) {
						waiting = false;
					}
				}

				apps.add(app);
			}
			// Reset for the next package; this also runs after unchecked items that were skipped.
			waiting = true;
		}
		return apps;
    }

	/**
	 * Reached from onPostExecute, so the listener runs on the main thread; with a null listener
	 * the result is dropped.
	 */
	protected void publishResult(ArrayList<CleanItem> result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onAppsLoaded(result, totalSize);
        }
    }

	@Override
	protected ArrayList<CleanItem> doInBackground(Void... params) {
		return loadApps(params);
	}

	@Override
	protected void onPostExecute(ArrayList<CleanItem> result) {
		publishResult(result);
	}

	/**
	 * Set in the constructor; the wait loop measures elapsed time from it.
	 */
	long startTime;
}
