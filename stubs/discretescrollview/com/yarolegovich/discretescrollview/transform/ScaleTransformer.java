/*
 * Stand-in for ScaleTransformer of the DiscreteScrollView library
 * (com.yarolegovich:discrete-scrollview), which the package registry here does not serve. Written
 * for this app from its call sites, which only use new ScaleTransformer.Builder().build().
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Shows the centred item at full size and shrinks its neighbours (down to 80 %) the further they
 * are from the centre.
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {

    private static final float MIN_SCALE = 0.8f;
    private static final float MAX_SCALE = 1f;

    private ScaleTransformer() {
    }

    @Override
    public void transformItem(View item, float position) {
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * closeness;
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {

        public Builder() {
        }

        public ScaleTransformer build() {
            return new ScaleTransformer();
        }
    }
}
