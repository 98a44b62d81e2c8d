/*
 * Small working replacement for DiscreteScrollView of the DiscreteScrollView library
 * (com.yarolegovich:discrete-scrollview), which the package registry here does not serve. Written
 * for this app from its call sites, with only the members the app calls. It is a plain RecyclerView
 * with a LinearLayoutManager and a PagerSnapHelper: the items scroll one at a time and the one that
 * comes to rest in the middle is the current item.
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A carousel: items are laid out in a row (or column), the first and last can be scrolled to the
 * middle, a fling or drag comes to rest with one item centred, an optional
 * {@link DiscreteScrollItemTransformer} is applied to every visible item after each layout and
 * scroll step, and the {@link OnItemChangedListener}s hear when the centred item changes.
 * {@code scrollToPosition} and {@code smoothScrollToPosition} (inherited) bring an item to the
 * middle.
 */
public class DiscreteScrollView extends RecyclerView {

    /**
     * Told when another item becomes the centred one; {@code viewHolder} is null when the item's
     * view is not laid out yet.
     */
    public interface OnItemChangedListener<T extends RecyclerView.ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    private final LinearLayoutManager layoutManager;
    private final List<OnItemChangedListener<?>> itemChangedListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private int currentPosition = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        // The edge items are centred with padding, and the neighbours show in the padding.
        setClipToPadding(false);
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformer();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    updateCurrentItem();
                }
            }
        });
    }

    public void setOrientation(DSVOrientation orientation) {
        if (layoutManager.getOrientation() != orientation.recyclerOrientation) {
            // The edge padding of the old direction goes; the next layout pads the new one.
            if (isHorizontal()) {
                setPadding(0, getPaddingTop(), 0, getPaddingBottom());
            } else {
                setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
            }
            layoutManager.setOrientation(orientation.recyclerOrientation);
        }
    }

    public DSVOrientation getOrientation() {
        return isHorizontal() ? DSVOrientation.HORIZONTAL : DSVOrientation.VERTICAL;
    }

    public DiscreteScrollItemTransformer getItemTransformer() {
        return itemTransformer;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        applyItemTransformer();
    }

    /**
     * The adapter position of the centred item: 0 while an adapter with items is set but nothing
     * has been laid out yet, {@link RecyclerView#NO_POSITION} when there are no items.
     */
    public int getCurrentItem() {
        if (currentPosition != NO_POSITION) {
            return currentPosition;
        }
        Adapter<?> adapter = getAdapter();
        return adapter != null && adapter.getItemCount() > 0 ? 0 : NO_POSITION;
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        itemChangedListeners.add(listener);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        Adapter<?> adapter = getAdapter();
        if (adapter != null && position >= 0 && position < adapter.getItemCount()) {
            setCurrentItem(position, findViewHolderForAdapterPosition(position));
        }
    }

    @Override
    public void smoothScrollToPosition(int position) {
        Adapter<?> adapter = getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                    int snapPreference) {
                // Brings the centre of the item to the centre of the box.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (updateEdgePadding()) {
            // A layout request made now would be dropped, so the items are laid out again here.
            super.onLayout(changed, l, t, r, b);
        }
        applyItemTransformer();
        if (getScrollState() == SCROLL_STATE_IDLE) {
            updateCurrentItem();
        }
    }

    private boolean isHorizontal() {
        return layoutManager.getOrientation() == RecyclerView.HORIZONTAL;
    }

    /**
     * Pads both ends by half the free space around one item, so that any item can be centred.
     * Returns whether the padding changed (then the items need laying out again).
     */
    private boolean updateEdgePadding() {
        if (getChildCount() == 0) {
            return false;
        }
        View child = getChildAt(0);
        if (isHorizontal()) {
            int item = layoutManager.getDecoratedMeasuredWidth(child);
            int pad = Math.max(0, (getWidth() - item) / 2);
            if (item > 0 && (getPaddingLeft() != pad || getPaddingRight() != pad)) {
                setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
                recentre();
                return true;
            }
        } else {
            int item = layoutManager.getDecoratedMeasuredHeight(child);
            int pad = Math.max(0, (getHeight() - item) / 2);
            if (item > 0 && (getPaddingTop() != pad || getPaddingBottom() != pad)) {
                setPadding(getPaddingLeft(), pad, getPaddingRight(), pad);
                recentre();
                return true;
            }
        }
        return false;
    }

    /** After a padding change, lays the current item out again at the start of the padded area. */
    private void recentre() {
        int position = currentPosition != NO_POSITION ? currentPosition
                : getChildAdapterPosition(getChildAt(0));
        if (position != NO_POSITION) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    private float centre() {
        return isHorizontal() ? getWidth() / 2f : getHeight() / 2f;
    }

    private float childCentre(View child) {
        return isHorizontal()
                ? (layoutManager.getDecoratedLeft(child) + layoutManager.getDecoratedRight(child)) / 2f
                : (layoutManager.getDecoratedTop(child) + layoutManager.getDecoratedBottom(child)) / 2f;
    }

    private void applyItemTransformer() {
        if (itemTransformer == null) {
            return;
        }
        float centre = centre();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = isHorizontal() ? child.getWidth() : child.getHeight();
            if (size <= 0) {
                continue;
            }
            itemTransformer.transformItem(child, (childCentre(child) - centre) / size);
        }
    }

    /** Finds the laid-out item nearest the middle and reports it if it is a new one. */
    private void updateCurrentItem() {
        float centre = centre();
        View nearest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs(childCentre(child) - centre);
            if (distance < best && getChildAdapterPosition(child) != NO_POSITION) {
                best = distance;
                nearest = child;
            }
        }
        if (nearest != null) {
            setCurrentItem(getChildAdapterPosition(nearest), getChildViewHolder(nearest));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void setCurrentItem(int position, ViewHolder holder) {
        if (position == currentPosition) {
            return;
        }
        currentPosition = position;
        for (OnItemChangedListener listener : new ArrayList<>(itemChangedListeners)) {
            listener.onCurrentItemChanged(holder, position);
        }
    }
}
