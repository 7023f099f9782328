/*
 * Callback interface whose single method receives a float progress value.
 */
package com.alterel.cleanmyandroid.customview;

public interface ProgressListener {
    void onProgress(float value);
}
