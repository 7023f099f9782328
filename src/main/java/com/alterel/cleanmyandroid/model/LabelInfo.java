/*
 * An immutable triple for InfoAdapter: a drawable resource id for row_icon, plus the label and
 * value texts shown as given.
 */
package com.alterel.cleanmyandroid.model;

/**
 * One row of the battery info list.
 */
public class LabelInfo {
    public final int iconRes;
    public final String label;
    public final String value;

    public LabelInfo(int iconRes, String label, String value) {
        this.iconRes = iconRes;
        this.label = label;
        this.value = value;
    }
}
