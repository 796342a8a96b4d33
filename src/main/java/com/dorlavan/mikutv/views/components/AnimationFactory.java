/*
 * Builds short view animations: four horizontal slides measured against the parent's width, and
 * two fades, each lasting 300 ms. One shared instance is created lazily by the holder class on the
 * first getInstance call. It hands out a fresh Animation on every request, so callers can start or
 * change each one without touching the others. The public methods only pick a type code and pass
 * it to one of two private builders.
 */
package com.dorlavan.mikutv.views.components;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationFactory {
    private AnimationFactory() {

    }

    public static AnimationFactory getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The JVM initializes this nested class only when getInstance first reads INSTANCE, which
     * gives lazy, thread-safe creation without locking.
     */
    private static final class Holder {
        static final AnimationFactory INSTANCE = new AnimationFactory();
    }

    private static final int ANIM_DURATION_SHORT = 300;
    private static final int LEFT_IN = 0;
    private static final int LEFT_OUT = 1;
    private static final int RIGHT_IN = 3;
    private static final int RIGHT_OUT = 2;

    public Animation inFromLeft() {
        return createAnim(LEFT_IN);
    }

    public Animation outToLeft() {
        return createAnim(LEFT_OUT);
    }

    public Animation inFromRight() {
        return createAnim(RIGHT_IN);
    }

    public Animation outToRight() {
        return createAnim(RIGHT_OUT);
    }

    /**
     * Turns a slide code into start and end X offsets, as fractions of the parent's width: -1 is
     * one full width to the left, 1 is one full width to the right, and 0 is the resting place.
     * LEFT_OUT, for instance, goes from 0 to -1, sliding the view off the left edge. Y stays 0,
     * and an unknown code leaves every offset at 0, giving an animation that does not move.
     */
    private Animation createAnim(int type) {
        float fromXValue = 0.f;
        float toXValue = 0.f;
        float fromYValue = 0.f;
        float toYValue = 0.f;

        switch (type) {
        case LEFT_IN:
            fromXValue = -1.f;
            toXValue = 0.f;
            break;
        case LEFT_OUT:
            fromXValue = 0.f;
            toXValue = -1.f;
            break;
        case RIGHT_IN:
            fromXValue = 1.f;
            toXValue = 0.f;
            break;
        case RIGHT_OUT:
            fromXValue = 0.f;
            toXValue = 1.f;
            break;
        }
        Animation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, fromXValue,
                TranslateAnimation.RELATIVE_TO_PARENT, toXValue, TranslateAnimation.RELATIVE_TO_PARENT, fromYValue,
                TranslateAnimation.RELATIVE_TO_PARENT, toYValue);
        anim.setDuration(ANIM_DURATION_SHORT);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());

        return anim;
    }

    private static final int FADE_IN = 10;
    private static final int FADE_OUT = 11;

    public Animation fadeIn() {
        return createFadeInOutAnim(FADE_IN);
    }

    public Animation fadeOut() {
        return createFadeInOutAnim(FADE_OUT);
    }

    /**
     * Any code other than FADE_IN yields a fade from fully opaque to transparent.
     */
    private Animation createFadeInOutAnim(int type) {
        float fromAlpha;
        float toAlpha;

        if (type == FADE_IN) {
            fromAlpha = 0.0f;
            toAlpha = 1.0f;
        } else {
            fromAlpha = 1.0f;
            toAlpha = 0.0f;
        }

        Animation anim = new AlphaAnimation(fromAlpha, toAlpha);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(ANIM_DURATION_SHORT);

        return anim;
    }

}
