/*
 * Binds a tab layout, with a header, a top image, a TabLayout and a custom view pager, to
 * TabViewPagerBinding, and defines no variables. mapBindings fills a five-slot array: slot 0 is
 * the root ConstraintLayout and slots 1 to 4 come from the ids below. The private constructor
 * reorders them to match the base constructor's parameters. The dirty flag only records that a
 * rebind was requested, since executeBindings has no views to write.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnotia.widgets.viewpager.AzerViewPager;
import com.google.android.material.tabs.TabLayout;
import com.nar.ecare.R;

public class LoanTabBinding extends TabViewPagerBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.headerLayout, 1);
        VIEWS_WITH_IDS.put(R.id.topperImage, 2);
        VIEWS_WITH_IDS.put( R.id.tabLayout, 3);
        // The viewPager id fills the viewPager field through slot 4.
        VIEWS_WITH_IDS.put( R.id.viewPager, 4);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public LoanTabBinding(final DataBindingComponent bindingComponent,
                                   final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                INCLUDES, VIEWS_WITH_IDS));
    }

    private LoanTabBinding(final DataBindingComponent bindingComponent, final View root,
                                    final Object[] bindings) {
        // The base order is header, view pager, tab layout, top image, hence slots 1, 4, 3, 2. The
        // casts throw ClassCastException if a layout id sits on a view of another type.
        super(bindingComponent, root, 0, (View) bindings[1],
                (AzerViewPager) bindings[4], (TabLayout) bindings[3],
                (ImageView) bindings[2]);
        dirtyFlags = -1;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Returns true for any id without storing the value.
        return variableSet;
    }
}
