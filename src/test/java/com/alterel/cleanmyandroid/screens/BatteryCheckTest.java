/*
 * Runs BatteryCheckScreen through its flows. A first visit with no settings file shows a loading
 * panel, scans, writes the file and opens a result dialog with low charge, inactive and healthy
 * counts. The fix button colours every cell healthy and opens a finish dialog whose OK closes the
 * screen. A saved cell count skips loading, and back opens a stop dialog. The helpers wait on
 * Robolectric's latest dialog and read the counts out of its texts.
 */
package com.alterel.cleanmyandroid.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.alterel.cleanmyandroid.Device;
import com.alterel.cleanmyandroid.R;
import com.alterel.cleanmyandroid.util.MiscUtil;
import com.alterel.cleanmyandroid.util.TextFileIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class BatteryCheckTest {

    @Test
    public void firstVisitLoadsScansShowsTheResultFixesAndCloses() throws Exception {
        File settings = new File(Environment.getExternalStorageDirectory().getPath() + MiscUtil.settingsFile);
        // Nothing is saved yet, so this run takes the first-visit path.
        assertFalse(settings.exists());
        BatteryCheckScreen screen = Robolectric.buildActivity(BatteryCheckScreen.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llLoading).getVisibility());

        Dialog result = waitForDialog(R.id.tvDetectLow);
        assertTrue(settings.exists());
        assertEquals(View.GONE, screen.findViewById(R.id.llLoading).getVisibility());
        // textViews holds one view per cell, so its size is the scan total.
        int total = screen.textViews.size();
        assertTrue(total > 0);
        int low = count(result, R.id.tvDetectLow, "Low charge", total);
        int inactive = count(result, R.id.tvDetectInactive, "Inactive", total);
        // Each cell falls in exactly one class, so the three counts add up to the total.
        assertEquals(total, low + inactive + count(result, R.id.tvDetectHealth, "Healthy", total));
        Device.run(100);
        for (int i = 0; i < total; i++) {
            // Low charge is checked first, so a cell in both sets is expected in the low charge
            // colour.
            int state = screen.lowChargeIndexes.contains(i) ? R.color.low_charge
                    : screen.inactiveIndexes.contains(i) ? R.color.inactive : R.color.healthy;
            assertColor(screen, i, state);
        }

        result.findViewById(R.id.btnFix).performClick();
        assertFalse(result.isShowing());
        Dialog finish = waitForDialog(R.id.tvInInfo);
        // The finish text depends only on whether the scan found any problem.
        assertEquals(low + inactive == 0 ? "No problems were found" : "Congratulations! All problems were fixed",
                text(finish, R.id.tvInInfo));
        assertEquals(total, screen.healthyIndexes.size());
        for (int i = 0; i < total; i++) {
            assertColor(screen, i, R.color.healthy);
        }

        finish.findViewById(R.id.btnOke).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void laterVisitScansTheSavedCellCount() throws Exception {
        // A saved count of 12 makes the screen build 12 cells at once, with the loading panel
        // already gone.
        new TextFileIO().writeTextFile("iosetting", "12");
        BatteryCheckScreen screen = Robolectric.buildActivity(BatteryCheckScreen.class).setup().get();
        assertEquals(12, screen.flowView.getChildCount());
        assertEquals(View.GONE, screen.findViewById(R.id.llLoading).getVisibility());
        count(waitForDialog(R.id.tvDetectLow), R.id.tvDetectLow, "Low charge", 12);
    }

    @Test
    public void stopDialogCancelStaysAndOkCloses() throws Exception {
        new TextFileIO().writeTextFile("iosetting", "12");
        BatteryCheckScreen screen = Robolectric.buildActivity(BatteryCheckScreen.class).setup().get();
        screen.onBackPressed();
        Dialog stop = ShadowDialog.getLatestDialog();
        // Cancel only dismisses the stop dialog; OK on a second stop dialog closes the screen.
        stop.findViewById(R.id.stop_btnCancel).performClick();
        assertFalse(stop.isShowing());
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.stop_btnOke).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Compares the cell with the resource colour; the cast fails if the cell's background is not a
     * plain ColorDrawable.
     */
    private static void assertColor(BatteryCheckScreen screen, int cell, int color) {
        assertEquals("cell " + cell, screen.getResources().getColor(color),
                ((ColorDrawable) screen.textViews.get(cell).getBackground()).getColor());
    }

    private static Dialog waitForDialog(int viewId) throws Exception {
        // The view check tells the dialogs apart: the result dialog has tvDetectLow and the finish
        // dialog has tvInInfo, and each in turn is the latest dialog.
        Device.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Reads "<label> (n/total)" and returns n. */
    private static int count(Dialog dialog, int viewId, String label, int total) {
        // The total is part of the pattern, so a wrong total also fails; for "Low charge (3/12)"
        // with total 12 this returns 3. The label is used as regex text, so it must contain no
        // special characters.
        Matcher m = Pattern.compile(label + " \\((\\d+)/" + total + "\\)").matcher(text(dialog, viewId));
        // matches needs the whole text to fit the pattern; on failure the message is the text
        // itself.
        assertTrue(text(dialog, viewId), m.matches());
        return Integer.parseInt(m.group(1));
    }

    private static String text(Dialog dialog, int viewId) {
        return ((TextView) dialog.findViewById(viewId)).getText().toString();
    }
}
