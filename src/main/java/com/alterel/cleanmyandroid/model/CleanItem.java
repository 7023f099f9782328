package com.alterel.cleanmyandroid.model;

import android.graphics.Bitmap;

/**
 * One installed app in the cache scan. size is its cache, code and data bytes; timestamp holds
 * its cache bytes alone (cache/PackageStatsCallback).
 */
public class CleanItem {
    private boolean visible;
    private boolean checked;
    private boolean selected;
    private Bitmap icon;
    private int count;
    private String name;
    private String path;
    private String label;
    private long size;
    private long timestamp;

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

    /** The app's uid. */
    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The package name. */
    public void setPath(String path) {
        this.path = path;
    }

    /** The version name. */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
