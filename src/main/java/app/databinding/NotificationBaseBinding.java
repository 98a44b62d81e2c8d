/*
 * Base binding that keeps a header view, a noDataFoundLayout view and a RecyclerView as final
 * public fields, each set once from views a subclass supplies. headerLayout and noDataFoundLayout
 * are typed only as View, so no layout-specific methods are reachable through them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NotificationBaseBinding extends ViewDataBinding {
    // views
    public final View headerLayout;
    public final View noDataFoundLayout;
    public final RecyclerView notificationRecycler;

    protected NotificationBaseBinding(final Object bindingComponent, final View root,
                                               final int localFieldCount, final View headerLayout,
                                               final View noDataFoundLayout,
                                               final RecyclerView notificationRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.noDataFoundLayout = noDataFoundLayout;
        this.notificationRecycler = notificationRecycler;
    }
}
