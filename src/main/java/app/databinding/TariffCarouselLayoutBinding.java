/*
 * Abstract base exposing the carousel's two arrow images, the DiscreteScrollView and an
 * empty-state view as final fields, set once by the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public abstract class TariffCarouselLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowLeftImage;
    @NonNull
    public final ImageView arrowRightImage;
    /**
     * Filled from the view with id carouselView, slot 2 in the subclass mapping.
     */
    @NonNull
    public final DiscreteScrollView tariffList;
    /**
     * Filled from the view with id noDataView and typed as a plain View, so any view type can
     * serve.
     */
    @NonNull
    public final View noDataFoundLayout;

    protected TariffCarouselLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView arrowLeftImage, ImageView arrowRightImage, DiscreteScrollView tariffList, View noDataFoundLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowLeftImage = arrowLeftImage;
        this.arrowRightImage = arrowRightImage;
        this.tariffList = tariffList;
        this.noDataFoundLayout = noDataFoundLayout;
    }
}
