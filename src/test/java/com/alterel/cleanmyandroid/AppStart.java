/*
 * Drives the whole app under Robolectric. Device sets up memory and apps, start builds the
 * launcher activity, and run advances time in 100 ms slices. While running, it sends the battery
 * broadcast, builds any activity started meanwhile and drops finished ones. Clicks go to the
 * showing dialog's view when it has one, else to the top activity's view. The screenshot is the
 * top window with any showing dialog centered over it.
 */
package com.alterel.cleanmyandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The app's start under Robolectric (see README): launches the launcher activity as Android
 * would, runs it, taps the views named in -Dclicks (ids, comma-separated, a few seconds apart;
 * activities that they start are started, closed ones leave the stack), then writes the window
 * to target/screenshot.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * The top is the activity now shown; start pushes, and run pops finishing activities but
     * always keeps the first.
     */
    private final Deque<Activity> stack = new ArrayDeque<Activity>();
    /**
     * The battery's state, broadcast every second while the app runs. It is not kept sticky:
     * Robolectric would hand a sticky one to a receiver inside registerReceiver, where Android
     * posts it to the main thread after the registering code has run.
     */
    private final Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_PRESENT, true).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
            .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315).putExtra(BatteryManager.EXTRA_VOLTAGE, 4123)
            .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
            .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The simulated device: 4 GB of memory, 1.5 GB of it free, and three more apps.
        Device.setMemory(4L << 30, 3L << 29);
        // 2 MiB of cache, which SizeFormatter prints as "2.00 MB".
        Device.addApp("com.example.browser", 2L << 20, 0);
        // 300 KiB, printed as "300.00 KB" because it is under 1 MiB.
        Device.addApp("com.example.maps", 300L << 10, 0);
        // Carries FLAG_SYSTEM, so AppKiller leaves it alone.
        Device.addApp("com.example.system", 5L << 20, ApplicationInfo.FLAG_SYSTEM);
        // The launcher activity's intent from the manifest, the one Android would start.
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Four seconds to settle: 40 slices and four battery broadcasts.
        run(4000);
        // An unset property splits into a single empty string, which the check below skips.
        for (String id : System.getProperty("clicks", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            // Resolves the id name, as given in -Dclicks, against the app's R.id entries.
            int res = app.getResources().getIdentifier(id, "id", app.getPackageName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog is searched first, since it covers the activity.
            View view = dialog != null && dialog.isShowing() ? dialog.findViewById(res) : null;
            (view != null ? view : stack.peek().findViewById(res)).performClick();
            run(4000);
        }
        Activity top = stack.peek();
        View window = top.getWindow().getDecorView();
        // Sized to the decor view, which the runs above have laid out.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            Canvas canvas = new Canvas(shot);
            // Centers the dialog: a 480-pixel window and a 400-pixel dialog shift it by 40.
            canvas.translate((shot.getWidth() - dialogView.getWidth()) / 2f, (shot.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // The path is relative to the working directory.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("AppStart: " + top.getClass().getSimpleName() + " written to target/screenshot.png");
    }

    private void start(Intent intent) throws Exception {
        // The class named in the intent's component is loaded by name and must be an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, and makes it visible.
        stack.push(Robolectric.buildActivity(type, intent).setup().get());
    }

    /** Runs the main looper for about millis of real time, following started and closed activities. */
    private void run(long millis) throws Exception {
        for (long t = 0; t < millis; t += 100) {
            // Every tenth slice, so run(4000) sends at 0, 1000, 2000 and 3000 ms.
            if (t % 1000 == 0) {
                RuntimeEnvironment.getApplication().sendBroadcast(battery);
            }
            Device.run(100);
            // Each call takes one started intent off the queue, so each activity is built only
            // once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                start(next);
            }
            // Only finishing activities above the first are dropped, so the stack never empties.
            while (stack.size() > 1 && stack.peek().isFinishing()) {
                stack.pop();
            }
        }
    }
}
