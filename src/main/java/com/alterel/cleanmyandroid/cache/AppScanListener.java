/*
 * Receives the scanned app items and a size value once a scan finishes.
 */
package com.alterel.cleanmyandroid.cache;

import com.alterel.cleanmyandroid.model.CleanItem;

import java.util.ArrayList;

public interface AppScanListener {
	void onAppsLoaded(ArrayList<CleanItem> items, long size);
}
