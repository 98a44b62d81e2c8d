/*
 * Binds a free-resources card: a model supplies a title, a formatted remaining amount and a unit
 * name, which are written into three TextViews. setModel stores the model in the inherited
 * resourcesModel field, sets dirty bit 0 and schedules a rebind; invalidateAll sets bit 1 instead.
 * executeBindings takes a copy of the flags and clears them under the lock. When either bit is
 * set, it reads the three strings and pushes them through BindingAdapters.setText. setVariable
 * routes only variable id 5 to setModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;

import com.talnotia.api.pojo.helperpojo.HomePageFreeResourcesHelperModel;
import com.nar.ecare.R;

public class FreeResourcesBindingImpl extends FreeResourcesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slots 1 to 3 are the text views that receive bound text, and mapBindings finds them by
        // binding tag; only the views in slots 4 to 6 need an id lookup.
        viewIds.put(R.id.titleHolder, 4);
        viewIds.put(R.id.titleAddIcon, 5);
        viewIds.put(R.id.progressBar, 6);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView resourceUnitText;

    private long dirtyFlags = -1L;

    public FreeResourcesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private FreeResourcesBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The arguments follow the parent's parameter order: the ProgressBar at slot 6, the
        // ImageView at slot 5 and the ConstraintLayout at slot 4, then the TextViews at slots 1
        // and 2, later used as titleView and subtitleView. The unit text at slot 3 stays private
        // to this class.
        super(bindingComponent, root, 0,
                (ProgressBar) bindings[6],
                (ImageView) bindings[5],
                (ConstraintLayout) bindings[4],
                (TextView) bindings[1],
                (TextView) bindings[2]);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        resourceUnitText = (TextView) bindings[3];
        resourceUnitText.setTag(null);

        titleView.setTag(null);
        subtitleView.setTag(null);

        setRootTag(root);
        invalidateAll();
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
            // Bit 1 marks a full refresh and is kept apart from setModel's bit 0, so both fall
            // under the mask 3 checked in executeBindings. For example, right after construction
            // the flags are 2, and 2 & 3 = 2, so the texts are bound even before any model is set.
            dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(
            int variableId, @Nullable Object variable) {

        boolean variableSet = true;
        // Any other id returns false so the caller can tell it was not handled. A value of the
        // wrong type for id 5 throws ClassCastException at the cast.
        if (5 == variableId) {

            setModel((HomePageFreeResourcesHelperModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null model is accepted; the next pass then sends null for all three texts.
     */
    public void setModel(@Nullable HomePageFreeResourcesHelperModel Model) {
        this.resourcesModel = Model;
        synchronized (this) {
            // OR-ing keeps a pending bit 1 (2 | 1 = 3), so a queued full refresh is not lost.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        // Copying and clearing under the lock means that a setModel call landing during this pass
        // sets a fresh bit and triggers another rebind instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The field is read once, so all three getters see the same model even if setModel
        // replaces it mid-pass.
        HomePageFreeResourcesHelperModel resourcesViewModelResourcesModel = resourcesModel;

        String resourcesViewModelResourcesModelMainUnitFormatted = null;
        String resourcesViewModelResourcesModelResourceUnitName = null;
        String resourcesViewModelResourcesModelResourcesTitleLabel = null;

        if ((dirtyFlags & 3) != 0) {
            if (resourcesViewModelResourcesModel != null) {
                resourcesViewModelResourcesModelMainUnitFormatted = resourcesViewModelResourcesModel.getRemainingFormatted();
                resourcesViewModelResourcesModelResourceUnitName = resourcesViewModelResourcesModel.getResourceUnitName();
                resourcesViewModelResourcesModelResourcesTitleLabel = resourcesViewModelResourcesModel.getResourcesTitleLabel();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.setText(this.resourceUnitText, resourcesViewModelResourcesModelResourceUnitName);
            BindingAdapters.setText(this.titleView, resourcesViewModelResourcesModelResourcesTitleLabel);
            BindingAdapters.setText(this.subtitleView, resourcesViewModelResourcesModelMainUnitFormatted);
        }
    }
}
