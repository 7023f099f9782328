/*
 * Asks the system to free cache storage from a background thread, then notifies the listener on
 * the main thread. doInBackground calls freeStorage, which finds the hidden freeStorageAndNotify
 * method through reflection and invokes it with a StorageObserver, then sleeps for one second.
 * Reflection failures are printed and otherwise ignored, so the listener is called whether or not
 * anything was freed.
 */
package com.alterel.cleanmyandroid.cache;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StorageCleanTask extends AsyncTask<Void, Void, Void> {
	private Context context;
	private OnCleanFinishedListener listener;
	private StorageObserver observer;

	@TargetApi(Build.VERSION_CODES.M)
	public StorageCleanTask(Context context, OnCleanFinishedListener listener) {
		this.context = context;
		this.listener = listener;
	}

    private void freeStorage() {
		// Created lazily on the first call and reused on later calls.
		if (observer == null) {
			observer = new StorageObserver(this);
		}
		PackageManager pm = context.getPackageManager();
		Method freeStorageMethod;
		Class<?>[] types = new Class[] { long.class, IPackageDataObserver.class };
		try {
			// hidden PackageManager API, reached through reflection
			freeStorageMethod = pm.getClass().getMethod("freeStorageAndNotify",
					types);
			try {
				// Passes the largest possible long as the amount of storage to free.
				freeStorageMethod.invoke(pm, Long.MAX_VALUE, observer);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

	}

	protected Void cleanCache(Void... params) {
		try {
			freeStorage();
			// This fixed sleep is the only delay before onPostExecute; the observer's callback
			// never signals this task.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void notifyFinished(Void result) {
		super.onPostExecute(result);
		// There is no null check here, so a null listener throws on the main thread.
		listener.onCleanFinished();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return cleanCache(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		notifyFinished(result);
	}
}
