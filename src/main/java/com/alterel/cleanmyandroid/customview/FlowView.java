/*
 * A ViewGroup that places children in lines and starts a new line when the next child would
 * overrun the available length, then can centre or spread each line. onMeasure measures every
 * visible child and stores in its FlowLayoutParams the child's length, thickness, position along
 * the line and the line's cross offset, then sizes the view. onLayout only turns those stored
 * values into rectangles through layoutChild, so layout depends on the latest measure pass.
 * Orientations 0 and 2 flow along the width, 1 and 3 flow along the height, and 2 and 3 are
 * mirrored from the far edge.
 */
package com.alterel.cleanmyandroid.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.alterel.cleanmyandroid.R;

import java.util.ArrayList;

public class FlowView extends ViewGroup {
    /**
     * horizontalSpacing separates children within a line and verticalSpacing separates lines,
     * whatever the orientation.
     */
    private int gravity;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int orientation;
    private int maxLines;

    /**
     * Built in code, the view skips readAttributes, so every setting stays 0: horizontal flow, no
     * spacing, no alignment and no line limit.
     */
    public FlowView(Context context) {
        super(context);
    }

    public FlowView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        readAttributes(context, attrs);
    }

    public FlowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(context, attrs);
    }

    /**
     * A non-negative layout size is measured exactly. WRAP_CONTENT, or any other negative size
     * when the parent may grow on that axis, is capped AT_MOST maxLength. MATCH_PARENT on a fixed
     * axis gets exactly maxLength; for example, width MATCH_PARENT with maxLength 300 and atMost
     * false gives EXACTLY 300.
     */
    private static int makeChildMeasureSpec(int layoutParamsLength, int maxLength, boolean atMost) {
        if (layoutParamsLength >= 0) {
            return MeasureSpec.makeMeasureSpec(layoutParamsLength, MeasureSpec.EXACTLY);
        } else if (atMost || layoutParamsLength == LayoutParams.WRAP_CONTENT) {
            return MeasureSpec.makeMeasureSpec(maxLength, MeasureSpec.AT_MOST);
        } else {
            return MeasureSpec.makeMeasureSpec(maxLength, MeasureSpec.EXACTLY);
        }
    }

    /**
     * Each attribute defaults to 0, and the finally block recycles the TypedArray even if a read
     * throws.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowView);
        try {
            horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowView_horizontalSpacing, 0);
            verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowView_verticalSpacing, 0);
            gravity = a.getInt(R.styleable.FlowView_gravity, 0);
            orientation = a.getInt(R.styleable.FlowView_orientation, 0);
            maxLines = a.getInt(R.styleable.FlowView_maxLines, 0);
        } finally {
            a.recycle();
        }
    }

    private void layoutChild(View child, int maxWidth, int maxHeight) {
        FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
        int x, y, r, b;

        // position is the child's place along its line and lineStart the line's cross offset.
        // length and thickness are the child's size along and across. Example for case 2: maxWidth
        // 300, position 20, length 50 gives x 230 and r 280, mirrored from the right edge.
        switch (orientation) {
            // Vertical flow: position runs down from the top, and lineStart runs across from the
            // left.
            case 1:
                x = lp.lineStart;
                y = lp.position;
                r = lp.lineStart + lp.thickness;
                b = lp.position + lp.length;
                break;
            case 2:
                x = maxWidth - lp.position - lp.length;
                y = lp.lineStart;
                r = maxWidth - lp.position;
                b = lp.lineStart + lp.thickness;
                break;
            // Mirrored vertical flow: children stack upward from the bottom edge.
            case 3:
                x = lp.lineStart;
                y = maxHeight - lp.position - lp.length;
                r = lp.lineStart + lp.thickness;
                b = maxHeight - lp.position;
                break;
            // Orientation 0 and any value not listed: left-to-right lines stacked from the top.
            default:
                x = lp.position;
                y = lp.lineStart;
                r = lp.position + lp.length;
                b = lp.lineStart + lp.thickness;
                break;
        }
        // Padding shifts every case, so maxWidth and maxHeight must be the content size without
        // padding, which is what onLayout passes.
        child.layout(x + getPaddingLeft(), y + getPaddingTop(), r + getPaddingLeft(), b + getPaddingTop());
    }


    /**
     * Shifts the positions that onMeasure already set, and only the gravity bits along the flow
     * direction count. When both justify and centre are set, justify wins.
     */
    private void alignLines(ArrayList<Pair<ArrayList<FlowLayoutParams>, Integer>> lines, int gridWidth) {
        boolean alignCenter;
        boolean alignJustify;

        if (isHorizontal()) {
            // Centring shifts each line by half its free space.
            alignCenter = (gravity & Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL;
            alignJustify = (gravity & Gravity.FILL_HORIZONTAL) == Gravity.FILL_HORIZONTAL;
        } else {
            alignCenter = (gravity & Gravity.CENTER_VERTICAL) == Gravity.CENTER_VERTICAL;
            alignJustify = (gravity & Gravity.FILL_VERTICAL) == Gravity.FILL_VERTICAL;
        }

        if (!alignCenter && !alignJustify) {
            return;
        }


        for (Pair<ArrayList<FlowLayoutParams>, Integer> line : lines) {
            int freeSpace = gridWidth - line.second;
            int count;
            int offset;

            ArrayList<FlowLayoutParams> params = line.first;
            if (alignJustify) {
                count = params.size();
                // A line with one child, or the empty entry onMeasure adds first, cannot be
                // justified and keeps its positions.
                if (count <= 1) {
                    continue;
                }
                // Example: gridWidth 300 and a 240 line with 4 children give freeSpace 60 and
                // offset 20, so children 1 to 3 move by 20, 40 and 60. Remainder pixels from the
                // integer division stay at the end.
                offset = freeSpace / (count - 1);

                for (int i = 1; i < count; i++) {
                    FlowLayoutParams lp = params.get(i);
                    lp.position += offset * i;
                }
            } else {
                offset = freeSpace / 2;

                for (FlowLayoutParams lp : params) {
                    lp.position += offset;
                }
            }
        }
    }

    private boolean isHorizontal() {
        return orientation == 0 || orientation == 2;
    }


    /**
     * The generateLayoutParams overrides below route through these helpers, so every child ends up
     * with FlowLayoutParams, which onMeasure and layoutChild cast without checking.
     */
    protected FlowLayoutParams createDefaultLayoutParams() {
        return new FlowLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public FlowLayoutParams createLayoutParams(AttributeSet attrs) {
        return new FlowLayoutParams(getContext(), attrs);
    }

    protected FlowLayoutParams copyLayoutParams(LayoutParams lp) {
        return new FlowLayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams lp) {
        return lp instanceof FlowLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams lp) {
        return copyLayoutParams(lp);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The content size without padding is the bound that the mirrored orientations measure
        // from.
        int viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            layoutChild(child, viewWidth, viewHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wPadding = getPaddingLeft() + getPaddingRight();
        int hPadding = getPaddingTop() + getPaddingBottom();

        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);

        // UNSPECIFIED becomes Integer.MAX_VALUE, so children never wrap on that axis; padding is
        // subtracted next.
        int measuredWidth = (wMode == MeasureSpec.UNSPECIFIED) ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = (hMode == MeasureSpec.UNSPECIFIED) ? Integer.MAX_VALUE : MeasureSpec.getSize(heightMeasureSpec);
        measuredWidth -= wPadding;
        measuredHeight -= hPadding;

        // On any axis that is not EXACTLY, the view sizes itself to its content and children are
        // measured AT_MOST.
        boolean growWidth = wMode != MeasureSpec.EXACTLY;
        boolean growHeight = hMode != MeasureSpec.EXACTLY;

        // mWidth holds the longest line's length along the flow and mHeight the total cross size,
        // whatever the orientation; the vertical branch at the end swaps them.
        int mWidth = 0;
        int mHeight = 0;


        boolean horizontal = isHorizontal();

        int rowLength = horizontal ? measuredWidth : measuredHeight;
        boolean rowGrow = horizontal ? growWidth : growHeight;

        int lineStart = 0;
        int lineThickness = 0;

        ArrayList<Pair<ArrayList<FlowLayoutParams>, Integer>> lines = new ArrayList<Pair<ArrayList<FlowLayoutParams>, Integer>>();
        ArrayList<FlowLayoutParams> row = new ArrayList<FlowLayoutParams>();
        int size = 0;

        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();

            int childWidthSpec = makeChildMeasureSpec(lp.width, measuredWidth, growWidth);
            int childHeightSpec = makeChildMeasureSpec(lp.height, measuredHeight, growHeight);
            child.measure(childWidthSpec, childHeightSpec);

            int cCross = horizontal ? child.getMeasuredHeight() : child.getMeasuredWidth();
            int cSize = horizontal ? child.getMeasuredWidth() : child.getMeasuredHeight();
            lp.length = cSize;
            lp.thickness = cCross;

            // A line starts at the first child, at a child whose newLine flag is set, or when the
            // child plus one spacing would pass rowLength. Example: rowLength 300, size 260,
            // spacing 10 and a child of 40 give 310, so it wraps. A child longer than rowLength
            // still gets a line of its own.
            if (i == 0 || lp.newLine || size + horizontalSpacing + cSize > rowLength) {

                mWidth = Math.max(size, mWidth);

                // On the first child this stores an empty line of size 0, so lines.size() then
                // equals the 1-based number of the current line, which the maxLines check relies
                // on.
                lines.add(new Pair<ArrayList<FlowLayoutParams>, Integer>(row, size));
                row = new ArrayList<FlowLayoutParams>();
                // lineStart becomes the new line's cross offset: the earlier lines' cross
                // sizes plus one verticalSpacing between each pair. Example: lines 40 and 30 high
                // with spacing 8 put the third line at 86.
                lineStart += i == 0 ? 0 : verticalSpacing;
                lineStart += lineThickness;
                lp.position = 0;
                lineThickness = cCross;
                size = cSize;
            } else {
                lineThickness = Math.max(lineThickness, cCross);
                // Example: with size 100 and spacing 10, this child sits at 110 and size becomes
                // 110 plus its length.
                lp.position = size + horizontalSpacing;
                size += horizontalSpacing + cSize;
            }

            // only lines up to maxLines count towards the measured cross size
            if (maxLines == 0 || (maxLines > 0 && lines.size() <= maxLines)) {
                mHeight = lineStart + lineThickness;
            }
            // All children of a line share the lineStart value set when that line began.
            lp.lineStart = lineStart;

            row.add(lp);
        }
        // The last line is never closed inside the loop, so it is added here. With no visible
        // children the sizes stay 0.
        lines.add(new Pair<ArrayList<FlowLayoutParams>, Integer>(row, size));
        mWidth = Math.max(size, mWidth);

        // When the line axis can grow, lines align within the longest line; otherwise they align
        // within the full available length.
        alignLines(lines, rowGrow ? mWidth : rowLength);

        if (horizontal) {
            mWidth = growWidth ? mWidth : measuredWidth;
            mWidth += getPaddingLeft() + getPaddingRight();

            mHeight = growHeight ? mHeight : measuredHeight;
            mHeight += getPaddingTop() + getPaddingBottom();

            setMeasuredDimension(mWidth, mHeight);
        } else {
            int lineLength = mWidth;
            // For vertical flow the cross size becomes the width and the longest line becomes the
            // height.
            mWidth = growWidth ? mHeight : measuredWidth;
            mHeight = growHeight ? lineLength : measuredHeight;

            mWidth += getPaddingLeft() + getPaddingRight();
            mHeight += getPaddingTop() + getPaddingBottom();

            setMeasuredDimension(mWidth, mHeight);
        }

    }
}
