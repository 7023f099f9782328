/*
 * Drives WeatherSnowFlakeView by drawing it onto bitmap canvases and reads its private snowflakes
 * set by reflection. The first test checks that each draw adds a flake and that flakes leaving the
 * canvas are removed. The second checks that a view made by create lets its activity be garbage
 * collected once the activity is destroyed.
 */
package com.alterel.cleanmyandroid.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import com.alterel.cleanmyandroid.model.FallingIcon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SnowFlakeTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aFlakeSpawnsEachFrameAndIsDroppedOnceItLeavesTheCanvas() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Speeds from 0 to 999 pixels a frame.
        app.getSharedPreferences("pref_insta", Context.MODE_PRIVATE).edit().putInt("KEY_SPEED_SNOW_FALL", 2000).commit();
        WeatherSnowFlakeView view = new WeatherSnowFlakeView(app);
        // Reflection ties the test to the private field named snowflakes; renaming that field
        // fails the test with NoSuchFieldException.
        Field field = WeatherSnowFlakeView.class.getDeclaredField("snowflakes");
        field.setAccessible(true);
        Set<FallingIcon> flakes = (Set<FallingIcon>) field.get(view);

        // A 2000 px tall canvas keeps the new flake on screen, so after this frame the count is
        // exactly one.
        view.draw(new Canvas(Bitmap.createBitmap(100, 2000, Bitmap.Config.ARGB_8888)));
        assertEquals(1, flakes.size());

        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30; frame++) {
            view.draw(canvas);
        }
        // Thirty more frames each add a flake, so a count of 31 would mean none was dropped from
        // the 50 px canvas.
        assertTrue(flakes.size() < 31);
        for (FallingIcon flake : flakes) {
            // Every kept flake has y no greater than 50 and x between one bitmap width left of 0
            // and 100.
            assertTrue(flake.y <= 50 && flake.x <= 100 && flake.x >= -flake.bitmap.getWidth());
        }
    }

    @Test
    public void theViewKeepsNoClosedActivity() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        WeatherSnowFlakeView.create(controller.get(), new FrameLayout(controller.get()));
        WeakReference<Activity> activity = new WeakReference<Activity>(controller.destroy().get());
        // Clears the controller so this test's own reference no longer keeps the activity
        // reachable.
        controller = null;
        // Allows up to 20 rounds of garbage collection with 10 ms pauses; a reference still set
        // after that means something kept the activity.
        for (int i = 0; i < 20 && activity.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(activity.get());
    }
}
