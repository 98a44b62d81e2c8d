/*
 * Stand-in for DiscreteScrollItemTransformer of the DiscreteScrollView library
 * (com.yarolegovich:discrete-scrollview), which the package registry here does not serve. Written
 * for this app from its call sites.
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Changes how an item looks according to its distance from the centre of a DiscreteScrollView.
 * {@code position} is 0 for the centred item, -1 one item width before it, 1 one item width after
 * it (fractions while scrolling).
 */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
