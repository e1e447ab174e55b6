package com.selrotix.tanwinpc.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * A float ValueAnimator with progress and end callbacks.
 */
public class AnimUtil {
    private ValueAnimator valueAnimator;

    public AnimUtil setValueAnimator(float from, float to, long duration) {
        valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(duration);
        return this;
    }

    public AnimUtil addUpdateListener(final UpdateListener updateListener) {
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateListener.progress((Float) animation.getAnimatedValue());
            }
        });
        return this;
    }

    public AnimUtil addEndListener(final EndListener endListener) {
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                endListener.endUpdate(animation);
            }
        });
        return this;
    }

    public void startAnimator() {
        valueAnimator.start();
    }

    public interface UpdateListener {
        void progress(float progress);
    }

    public interface EndListener {
        void endUpdate(Animator animator);
    }
}
