/*
 * Stand-in for MPAndroidChart 3.x (see components/ComponentBase): a small line chart. It draws
 * each data set's entries that lie in the visible x range as a line with circles, filled below
 * when the set asks for it, scaled between the left axis' minimum and maximum; moveViewToX
 * scrolls the range, never past the data's ends. Touch, drag, zoom and the grid are held as set.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description = new Description();
    private LineData data;
    /**
     * These flags are only stored; this stub has no touch handling, unlike MPAndroidChart, which
     * drags and zooms according to them.
     */
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean drawGridBackground = true;
    private boolean pinchZoom;
    /** 0 shows the whole x range of the data. */
    private float visibleXRange;
    private float lowestVisibleX;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setData(LineData data) {
        // Null data throws NullPointerException on the next line, unlike MPAndroidChart, which
        // accepts null.
        this.data = data;
        data.notifyDataChanged();
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Only redraws, while MPAndroidChart also recomputes axis ranges and offsets from the data.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRange = range;
    }

    /** Puts the left edge of the visible range at x, as far as the data reaches. */
    public void moveViewToX(float x) {
        lowestVisibleX = Math.max(data.getXMin(), Math.min(x, data.getXMax() - visibleRange()));
        invalidate();
    }

    public float getHighestVisibleX() {
        return lowestVisibleX + visibleRange();
    }

    private float visibleRange() {
        float whole = data.getXMax() - data.getXMin();
        return visibleXRange > 0 && visibleXRange < whole ? visibleXRange : whole;
    }

    /**
     * Draws only lines, fills and circles; the legend, description, axes and grid background that
     * MPAndroidChart draws are left out.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float range = Math.max(visibleRange(), 1f);
        float min = axisLeft.getAxisMinimum();
        float height = getHeight();
        for (ILineDataSet set : data.getDataSets()) {
            List<PointF> points = new ArrayList<PointF>();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() >= lowestVisibleX && e.getX() <= getHighestVisibleX()) {
                    points.add(new PointF((e.getX() - lowestVisibleX) / range * getWidth(),
                            height - (e.getY() - min) / (axisLeft.getAxisMaximum() - min) * height));
                }
            }
            if (points.isEmpty()) {
                continue;
            }
            Path line = new Path();
            line.moveTo(points.get(0).x, points.get(0).y);
            for (PointF p : points) {
                line.lineTo(p.x, p.y);
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(points.get(points.size() - 1).x, height);
                fill.lineTo(points.get(0).x, height);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            for (PointF p : points) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(p.x, p.y, set.getCircleRadius() * density, paint);
                paint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(p.x, p.y, set.getCircleRadius() * density / 2, paint);
            }
        }
    }
}
