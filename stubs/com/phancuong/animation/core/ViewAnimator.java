/*
 * Stand-in for the com.phancuong.animation library (see AnimationType): builds an animation and
 * hands it on to daimajia's YoYo.
 */
package com.phancuong.animation.core;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Interpolator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class ViewAnimator {
    private final YoYo.AnimationComposer composer;

    private ViewAnimator(AnimationType type) {
        composer = YoYo.with(Techniques.valueOf(type.name()));
    }

    public static ViewAnimator of(AnimationType type) {
        return new ViewAnimator(type);
    }

    public ViewAnimator duration(long millis) {
        composer.duration(millis);
        return this;
    }

    public ViewAnimator interpolator(Interpolator interpolator) {
        composer.interpolate(interpolator);
        return this;
    }

    public ViewAnimator listener(Animator.AnimatorListener listener) {
        composer.withListener(listener);
        return this;
    }

    public AnimationHandle start(View view) {
        return new AnimationHandle(composer.playOn(view));
    }
}
