/*
 * Abstract holder for the bonus-gifts layout's views; the subclass constructor fills the final
 * public fields once.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BonusGiftsLayoutBinding extends ViewDataBinding {

    /**
     * Receives slot 1 of the mapped array, a view that mapBindings finds by its binding tag rather
     * than by an id.
     */
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View noDataFoundLayout;

    protected BonusGiftsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ConstraintLayout constraintLayout, RecyclerView recyclerView, View noDataFoundLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.noDataFoundLayout = noDataFoundLayout;
    }
}
