/*
 * Builds view animations; initShotAnim returns an unstarted set that scales a view on both axes at
 * once.
 */
package com.dorrifen.app.helper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Animations.
 */
public final class AnimUtils {

    /**
     * A slow zoom in and out of the view, repeating; not started.
     */
    public static AnimatorSet initShotAnim(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet set = new AnimatorSet();
        // One cycle from 1 to 1.1 and back to 1 lasts 6000 ms, so at 3000 ms the view is 10%
        // larger; each child repeats forever.
        set.setDuration(6000);
        set.playTogether(scaleX, scaleY);
        return set;
    }
}
