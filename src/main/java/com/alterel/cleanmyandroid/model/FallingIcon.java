/*
 * A moving sprite: the public x and y are its position in pixels, and update shifts them once per
 * frame.
 */
package com.alterel.cleanmyandroid.model;

import android.graphics.Bitmap;

/**
 * A snowflake of customview/WeatherSnowFlakeView, at x, y on its canvas.
 */
public class FallingIcon {
    public float x;
    public float y;
    public final Bitmap bitmap;
    /**
     * Pixels added to y on every update; fixed for the icon's life.
     */
    private final int speed;

    public FallingIcon(float x, float y, int speed, Bitmap bitmap) {
        this.x = x;
        this.y = y;
        this.speed = speed;
        this.bitmap = bitmap;
    }

    /**
     * One frame: falls by its speed and moves sideways by drift, both in pixels.
     */
    public void update(int drift) {
        x += drift;
        y += speed;
    }
}
