/*
 * Base binding that keeps eight views of the home layout as final public fields: a header, a logo,
 * a RecyclerView, two buttons, a description text, a NestedScrollView and a title. A subclass
 * finds the views and passes them in the constructor's parameter order, and there are no
 * variables. Several parameters share a type (two Buttons, two TextViews), so swapping two of them
 * still compiles but binds the wrong view to a field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NarHomeBaseBinding extends ViewDataBinding {
    // views
    public final View headerLayout;
    public final ImageView logo;
    public final RecyclerView narRecycler;
    public final Button evrevanButton;
    public final TextView evrevanDescription;
    public final NestedScrollView nestedView;
    public final Button subscribeButton;
    public final TextView title;

    protected NarHomeBaseBinding(final Object bindingComponent, final View root,
                                      final int localFieldCount, final View headerLayout,
                                      final ImageView logo, final RecyclerView narRecycler,
                                      final Button evrevanButton, final TextView evrevanDescription,
                                      final NestedScrollView nestedView, final Button subscribeButton,
                                      final TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.logo = logo;
        this.narRecycler = narRecycler;
        this.evrevanButton = evrevanButton;
        this.evrevanDescription = evrevanDescription;
        this.nestedView = nestedView;
        this.subscribeButton = subscribeButton;
        this.title = title;
    }
}
