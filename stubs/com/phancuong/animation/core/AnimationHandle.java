/*
 * Stand-in for the com.phancuong.animation library (see AnimationType): an animation that
 * ViewAnimator started.
 */
package com.phancuong.animation.core;

import com.daimajia.androidanimations.library.YoYo;

public class AnimationHandle {
    private final YoYo.YoYoString animation;

    AnimationHandle(YoYo.YoYoString animation) {
        this.animation = animation;
    }
}
