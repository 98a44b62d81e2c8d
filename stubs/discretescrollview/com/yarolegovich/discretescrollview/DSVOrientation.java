/*
 * Stand-in for DSVOrientation of the DiscreteScrollView library (com.yarolegovich:discrete-scrollview),
 * which the package registry here does not serve. Written for this app from its call sites: the two
 * scroll directions a DiscreteScrollView can take.
 */
package com.yarolegovich.discretescrollview;

import androidx.recyclerview.widget.RecyclerView;

public enum DSVOrientation {
    HORIZONTAL(RecyclerView.HORIZONTAL),
    VERTICAL(RecyclerView.VERTICAL);

    /** The matching LinearLayoutManager orientation. */
    final int recyclerOrientation;

    DSVOrientation(int recyclerOrientation) {
        this.recyclerOrientation = recyclerOrientation;
    }
}
