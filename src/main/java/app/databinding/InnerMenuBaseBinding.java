/*
 * Base binding that keeps a RecyclerView and a noDataFoundLayout view as final public fields. Both
 * are passed in once by a subclass, and the class defines no variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class InnerMenuBaseBinding extends ViewDataBinding {
    // views
    public final RecyclerView innerMenuRecycler;
    public final View noDataFoundLayout;

    protected InnerMenuBaseBinding(final Object bindingComponent, final View root,
                                           final int localFieldCount, final RecyclerView innerMenuRecycler,
                                           final View noDataFoundLayout) {
        super(bindingComponent, root, localFieldCount);
        this.innerMenuRecycler = innerMenuRecycler;
        this.noDataFoundLayout = noDataFoundLayout;
    }
}
