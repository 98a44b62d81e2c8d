/*
 * Abstract binding base that stores the card, recycler, header and empty-state views of its layout
 * as public final fields. Each is assigned once by the protected constructor from the views a
 * subclass resolves.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CoreServicesBindingBase extends ViewDataBinding {

    public final CardView cardView;

    public final RecyclerView coreServicesRecycler;

    public final View headerLayout;

    public final View noDataFoundLayout;

    /**
     * Parameters are matched by position, and headerLayout and noDataFoundLayout share the View
     * type, so swapping them still compiles.
     */
    protected CoreServicesBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , RecyclerView coreServicesRecycler
        , View headerLayout
        , View noDataFoundLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.coreServicesRecycler = coreServicesRecycler;
        this.headerLayout = headerLayout;
        this.noDataFoundLayout = noDataFoundLayout;
    }

}
