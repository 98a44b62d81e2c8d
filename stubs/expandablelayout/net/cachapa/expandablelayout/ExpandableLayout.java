/*
 * Small working replacement for ExpandableLayout of the ExpandableLayout library
 * (net.cachapa.expandablelayout:expandablelayout), which the package registry here does not serve.
 * Written for this app from its call sites, with only the members the app calls: isExpanded(),
 * expand() and collapse().
 */
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that shows its content when expanded and takes no height (so its content is
 * hidden) when collapsed. It starts collapsed; expand() and collapse() animate the height.
 */
public class ExpandableLayout extends FrameLayout {

    private static final long DURATION_MS = 300;

    private boolean expanded;
    /** 0 = collapsed, 1 = fully expanded; the share of the content's height shown. */
    private float expansion;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the layout is expanded or expanding. */
    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    private void setExpanded(boolean expand) {
        if (expand == expanded) {
            return;
        }
        expanded = expand;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(expansion, expand ? 1f : 0f);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(a -> {
            expansion = (Float) a.getAnimatedValue();
            requestLayout();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int shown = expansion >= 1f ? height : Math.round(height * expansion);
        setMeasuredDimension(getMeasuredWidth(), shown);
    }
}
