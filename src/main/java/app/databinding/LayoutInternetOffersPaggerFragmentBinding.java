/*
 * Declares the internet offers pager's view references as an abstract ViewDataBinding. A concrete
 * subclass finds the views and passes them to the constructor, which stores each in a public final
 * field; there are no variables and no setters. The fields are assigned once here and never
 * replaced, so any code holding this binding sees the same view objects for its whole life.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.talnotia.widgets.supplementaryoffers.PackagesRecyclerView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Abstract base of the internet offers pager: the offers as a list or a carousel, the arrows that page them, and the no-offers view.
 */
public abstract class LayoutInternetOffersPaggerFragmentBinding extends ViewDataBinding {

    @NonNull
    public final View clNoPackages;
    @NonNull
    public final ImageView downNav;
    @NonNull
    public final ImageView leftNav;
    @NonNull
    public final PackagesRecyclerView packagesView;
    @NonNull
    public final DiscreteScrollView packagesViewScrollable;
    @NonNull
    public final RelativeLayout relativePackagesContainer;
    @NonNull
    public final ImageView rightNav;
    @NonNull
    public final TextView tvNoPackages;
    @NonNull
    public final ImageView upNav;

    protected LayoutInternetOffersPaggerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View clNoPackages,
            ImageView downNav,
            ImageView leftNav,
            PackagesRecyclerView packagesView,
            DiscreteScrollView packagesViewScrollable,
            RelativeLayout relativePackagesContainer,
            ImageView rightNav,
            TextView tvNoPackages,
            ImageView upNav) {
        // The local field count is passed through unchanged. InternetOffersPagerBinding passes
        // zero, as it observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.clNoPackages = clNoPackages;
        this.downNav = downNav;
        this.leftNav = leftNav;
        this.packagesView = packagesView;
        this.packagesViewScrollable = packagesViewScrollable;
        this.relativePackagesContainer = relativePackagesContainer;
        this.rightNav = rightNav;
        this.tvNoPackages = tvNoPackages;
        this.upNav = upNav;
    }
}
