/*
 * An AsyncTask in three phases. onPreExecute shows the loading layout. doInBackground derives the
 * cell count from the screen size and writes it through TextFileIO. onPostExecute hides the layout
 * and calls the callback on the main thread, so the callback always sees the file already written.
 * It must be started from the main thread.
 */
package com.alterel.cleanmyandroid.util;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The battery check's first run: with the loading layout showing, works out how many cells fill
 * the screen and saves that count in the settings file; then the callback goes on.
 */
public class LoadingTask extends AsyncTask<Void, Void, Void> {

    public interface Callback {
        void onLoaded();
    }

    private final Activity activity;
    private final LinearLayout loadingLayout;
    private final Callback callback;

    public LoadingTask(Activity activity, LinearLayout loadingLayout, Callback callback) {
        this.activity = activity;
        this.loadingLayout = loadingLayout;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(Void... params) {
        int[] size = DisplayUtil.getScreenSize(activity);
        // A cell with its spacing; the cells fill the width and half the height.
        int side = MiscUtil.scale(30, size[1]);
        // On a 480x800 screen, side is 30 * 800 / 480 = 50, so 480 / 50 = 9 cells across and 400 /
        // 50 = 8 down give 72 cells; both divisions drop remainders.
        int count = (size[0] / side) * (size[1] / 2 / side);
        // Has the system create the app's folder on external storage.
        activity.getExternalFilesDir(null);
        new TextFileIO().writeTextFile("iosetting", String.valueOf(count));
        try {
            // Keeps the loading layout up for a moment.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        loadingLayout.setVisibility(View.GONE);
        callback.onLoaded();
    }
}
