package com.alterel.cleanmyandroid;

/**
 * The styleables of res/values/attrs.xml that FlowView and FlowLayoutParams read by index:
 * FlowView 0 gravity, 1 maxLines, 2 horizontalSpacing, 3 verticalSpacing, 4 orientation;
 * FlowLayout_Layout 0 newLine.
 */
public final class FlowLayoutStyleables {
    public static final int[] FlowView = R.styleable.FlowView;
    public static final int[] FlowLayout_Layout = R.styleable.FlowLayout_Layout;
}
