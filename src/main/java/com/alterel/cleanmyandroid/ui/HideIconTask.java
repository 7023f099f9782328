/*
 * Hides the fragment's spinning RAM icon; MemoryHandler posts it 3.5 s after a clean starts.
 */
package com.alterel.cleanmyandroid.ui;

import android.view.View;

class HideIconTask implements Runnable {

    final MemoryHandler handler;

    HideIconTask(MemoryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.booster.ramIcon.setVisibility(View.INVISIBLE);
    }
}
