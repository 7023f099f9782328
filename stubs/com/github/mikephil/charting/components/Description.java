/*
 * Stand-in for MPAndroidChart 3.x (see ComponentBase): a chart's description, with its settings.
 */
package com.github.mikephil.charting.components;

/**
 * Holds no text here, while the library's description defaults to "Description Label".
 */
public class Description extends ComponentBase {
}
