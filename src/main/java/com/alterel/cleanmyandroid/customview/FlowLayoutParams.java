/*
 * Layout parameters that add a per-child newLine flag to margins. The XML constructor reads the
 * flag from the FlowLayout_Layout styleable, and the copy and width/height constructors leave it
 * false.
 */
package com.alterel.cleanmyandroid.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.alterel.cleanmyandroid.R;

/**
 * Specialized LayoutParams for use in FlowLayout.
 */
public class FlowLayoutParams extends ViewGroup.MarginLayoutParams {

    /**
     * False unless the XML attribute sets it. The package-private int fields below are never
     * assigned in this class.
     */
    public boolean newLine;
    int position;
    int lineStart;
    int length;
    int thickness;

    public FlowLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);

        // The finally block recycles the array even if reading throws.
        TypedArray ta = c.obtainStyledAttributes(attrs, R.styleable.FlowLayout_Layout);
        try {
            newLine = ta.getBoolean(R.styleable.FlowLayout_Layout_newLine, false);
        } finally {
            ta.recycle();
        }
    }

    public FlowLayoutParams(ViewGroup.LayoutParams other) {
        super(other);
    }

    public FlowLayoutParams(int width, int height) {
        super(width, height);
    }
}
