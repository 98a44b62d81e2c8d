/*
 * Abstract binding base that keeps the recycler, empty-state view and heading of its layout as
 * public final fields, each assigned once by the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MyRequestsBindingBase extends ViewDataBinding {

    public final RecyclerView myRequestsRecyclerView;

    public final View noDataFoundLayout;

    public final TextView requestHeading;

    /**
     * Arguments are matched by position, in the order recycler, empty-state view, heading.
     */
    protected MyRequestsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView myRequestsRecyclerView
        , View noDataFoundLayout
        , TextView requestHeading
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myRequestsRecyclerView = myRequestsRecyclerView;
        this.noDataFoundLayout = noDataFoundLayout;
        this.requestHeading = requestHeading;
    }

}
