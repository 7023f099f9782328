/*
 * Lays out five 30 by 20 px cells in a FlowView that is 100 px wide. It checks that they wrap two
 * to a line, spaced by the horizontal and vertical spacing attributes, and that the measured
 * height covers all three lines.
 */
package com.alterel.cleanmyandroid.customview;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alterel.cleanmyandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowViewTest {

    @Test
    public void cellsWrapIntoLinesThatFitTheWidth() {
        // Spacings are given in px, so screen density does not change the expected positions.
        FlowView flow = new FlowView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.horizontalSpacing, "10px").addAttribute(R.attr.verticalSpacing, "5px").build());
        for (int i = 0; i < 5; i++) {
            TextView cell = new TextView(RuntimeEnvironment.getApplication());
            cell.setLayoutParams(new ViewGroup.LayoutParams(30, 20));
            flow.addView(cell);
        }
        // Width is fixed at 100 while height is left UNSPECIFIED, so the measured height is
        // whatever the view asks for.
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());

        // 30 + 10 + 30 + 10 + 30 is past 100, so two cells a line.
        int[][] expected = { { 0, 0 }, { 40, 0 }, { 0, 25 }, { 40, 25 }, { 0, 50 } };
        // The second cell of a line starts at 30 + 10 = 40, and lines are 20 + 5 = 25 apart.
        for (int i = 0; i < 5; i++) {
            assertEquals("cell " + i, expected[i][0], flow.getChildAt(i).getLeft());
            assertEquals("cell " + i, expected[i][1], flow.getChildAt(i).getTop());
        }
        // Three lines of 20 px with two 5 px gaps: 3 × 20 + 2 × 5 = 70.
        assertEquals(70, flow.getMeasuredHeight());
    }
}
