/*
 * Holds one app's entry in the cache list as plain fields filled through setters; nothing is
 * derived or checked between them. CacheListAdapter reads the icon, the name and the cache size to
 * draw the row.
 */
package com.alterel.cleanmyandroid.model;

import android.graphics.Bitmap;

/**
 * One installed app in the cache scan. size is its cache, code and data bytes; cacheSize holds
 * its cache bytes alone (cache/PackageStatsCallback).
 */
public class CleanItem {
    private boolean visible;
    /**
     * Read and written only through isChecked and setChecked; no other field changes with it.
     */
    private boolean checked;
    private boolean selected;
    /**
     * The app's icon, which CacheListAdapter draws into row_icon.
     */
    private Bitmap icon;
    private int uid;
    private String name;
    private String packageName;
    private String versionName;
    private long size;
    /**
     * Cache bytes only; SizeFormatter turns them into the row's text, so 307200 shows as 300.00
     * KB.
     */
    private long cacheSize;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }
}
