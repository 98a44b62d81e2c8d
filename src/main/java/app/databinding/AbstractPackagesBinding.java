/*
 * Base binding for a packages screen that exposes nine final view references. They are four
 * ImageViews, a DiscreteScrollView carousel, a PackagesRecyclerView list, a plain empty-state View
 * and two RelativeLayouts. A concrete subclass finds the views and passes them through the
 * protected constructor, which stores each one unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractPackagesBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView leftArrowImage;
    @NonNull
    public final android.widget.ImageView rightArrowImage;
    @NonNull
    public final android.widget.ImageView prevImage;
    @NonNull
    public final android.widget.ImageView nextImage;
    @NonNull
    public final com.yarolegovich.discretescrollview.DiscreteScrollView carousel;
    @NonNull
    public final com.talnotia.widgets.supplementaryoffers.PackagesRecyclerView packagesList;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final View emptyView;
    @NonNull
    public final android.widget.RelativeLayout packagesContainer;

    /**
     * The four ImageView parameters come first and share one type, so position alone decides which
     * image becomes leftArrowImage, rightArrowImage, prevImage or nextImage. The same holds for
     * the two RelativeLayout parameters, rootLayout and packagesContainer.
     */
    protected AbstractPackagesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView leftArrowImage
        , android.widget.ImageView rightArrowImage
        , android.widget.ImageView prevImage
        , android.widget.ImageView nextImage
        , com.yarolegovich.discretescrollview.DiscreteScrollView carousel
        , com.talnotia.widgets.supplementaryoffers.PackagesRecyclerView packagesList
        , android.widget.RelativeLayout rootLayout
        , View emptyView
        , android.widget.RelativeLayout packagesContainer
    ) {
        // The ViewDataBinding base receives the root and observed-field count before any view
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftArrowImage = leftArrowImage;
        this.rightArrowImage = rightArrowImage;
        this.prevImage = prevImage;
        this.nextImage = nextImage;
        this.carousel = carousel;
        this.packagesList = packagesList;
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.packagesContainer = packagesContainer;
    }

}
