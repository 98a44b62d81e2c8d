/*
 * Holds direct references to three views of a carousel layout: a top view, a DiscreteScrollView
 * pager and a bottom view. A concrete subclass hands them over once, and callers then use them
 * without any lookups.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCarouselBinding extends ViewDataBinding {

    @NonNull
    public final View topView;
    @NonNull
    public final com.yarolegovich.discretescrollview.DiscreteScrollView pagerView;
    @NonNull
    public final View bottomView;

    /**
     * Subclasses pass in the views they located, plus the binding component, root and
     * observed-field count; those three go unchanged to ViewDataBinding.
     */
    protected AbstractCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View topView
        , com.yarolegovich.discretescrollview.DiscreteScrollView pagerView
        , View bottomView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topView = topView;
        this.pagerView = pagerView;
        this.bottomView = bottomView;
    }

}
