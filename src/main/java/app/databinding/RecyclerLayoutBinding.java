/*
 * Base binding that holds a ConstraintLayout root and a RecyclerView as final fields.
 * CenterContentBinding supplies both from its mapped views, and no binding logic lives here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView contentRecycler;

    /**
     * The root comes first and the RecyclerView second, matching the two field declarations; each
     * is stored once after the base is built.
     */
    protected RecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.recyclerview.widget.RecyclerView contentRecycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentRecycler = contentRecycler;
    }

}
