/*
 * Base for popups of the BasePopupWindow library: the subclass supplies the content view and can
 * use a vertical slide animation sized by its own height.
 */
package com.elmelix.writing.base;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import razerdp.basepopup.BasePopupWindow;

/**
 * A popup whose content view comes from onCreateContentView, set as soon as it is built.
 */
public abstract class BasePop extends BasePopupWindow {
    protected Context context;

    public BasePop(Context context) {
        super(context);
        this.context = context;
        // onCreateContentView runs inside this constructor, before the subclass's field
        // initialisers and constructor body, so it can rely on context only.
        setContentView(onCreateContentView());
    }

    public abstract View onCreateContentView();

    /**
     * Slides the popup vertically by from to to times its own height, over durationMillis.
     */
    protected Animation getTranslateVerticalAnimation(float from, float to, int durationMillis) {
        // E.g. from 1f and to 0f start one popup height lower and end in place; X stays at 0.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        animation.setDuration(durationMillis);
        return animation;
    }
}
