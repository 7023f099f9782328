/*
 * Stand-in for the com.phancuong.animation library, which no registry reached here serves: the
 * animations screens/BatteryCheckScreen picks by ordinal. Each plays the daimajia
 * AndroidViewAnimations technique of the same name.
 */
package com.phancuong.animation.core;

public enum AnimationType {
    Pulse, ZoomIn
}
