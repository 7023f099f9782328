/*
 * Called on the main thread after a storage clean task completes.
 */
package com.alterel.cleanmyandroid.cache;

public interface OnCleanFinishedListener {
	void onCleanFinished();
}
