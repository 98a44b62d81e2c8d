/*
 * Abstract holder for a layout with a discrete scroll view and a divider. A subclass supplies both
 * views and the observed-field count, and the fields are assigned once and never changed.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public abstract class DiscreteScrollBinding extends ViewDataBinding {

    public final DiscreteScrollView scrollView;
    public final View divider;

    protected DiscreteScrollBinding(Object _bindingComponent, View root
            , int localFieldCount
            , DiscreteScrollView scrollView
            , View divider
    ) {
        super(_bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.divider = divider;
    }

}
