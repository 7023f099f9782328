/*
 * Receives the completion callback from freeStorageAndNotify. It keeps a reference to its task but
 * ignores the result.
 */
package com.alterel.cleanmyandroid.cache;

import android.content.pm.IPackageDataObserver;

class StorageObserver extends IPackageDataObserver.Stub {
	final StorageCleanTask owner;

	StorageObserver(StorageCleanTask owner) {
		this.owner = owner;
	}

	@Override
	public void onRemoveCompleted(String packageName, boolean succeeded) {
	}
}
