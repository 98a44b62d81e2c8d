/*
 * Binds the black-list settings layout, which has no bound data. The public constructor has
 * mapBindings walk the inflated tree into a 27-slot array. The private constructor passes slots 2
 * to 26 to the superclass view fields and keeps slots 0 and 1 as its own layouts. A single dirty
 * bit is the only state: invalidateAll sets it and schedules a rebind, executeBindings clears it
 * without touching any view, and hasPendingBindings reports whether it is still set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nar.ecare.R;

public class BlackListSettingsBindingImpl extends SettingsLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are not listed, so
        // mapBindings finds those two views through their binding tags rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 2);
        sViewsWithIds.put(R.id.noDataFoundLayout, 3);
        sViewsWithIds.put(R.id.cardView3, 4);
        sViewsWithIds.put(R.id.textView2, 5);
        sViewsWithIds.put(R.id.constraintLayout2, 6);
        sViewsWithIds.put(R.id.requestHelpSettingMainPageHeadingLabel, 7);
        sViewsWithIds.put(R.id.requestHelpSettingMainPageDetails, 8);
        sViewsWithIds.put(R.id.requestHelpSettingMainPageIconSwitch, 9);
        sViewsWithIds.put(R.id.view2, 10);
        sViewsWithIds.put(R.id.textView4, 11);
        sViewsWithIds.put(R.id.constraintLayout3, 12);
        sViewsWithIds.put(R.id.blockForMoneyHeadingLabel, 13);
        sViewsWithIds.put(R.id.blockForMoneySwitch, 14);
        sViewsWithIds.put(R.id.constraintLayout4, 15);
        sViewsWithIds.put(R.id.blockForCallHeadingLabel, 16);
        sViewsWithIds.put(R.id.blockForCallSwitch, 17);
        sViewsWithIds.put(R.id.cardView2, 18);
        sViewsWithIds.put(R.id.requestHeading, 19);
        sViewsWithIds.put(R.id.settingsMobileNumberTIL, 20);
        sViewsWithIds.put(R.id.userNameET, 21);
        sViewsWithIds.put(R.id.imagePickContact, 22);
        sViewsWithIds.put(R.id.view1, 23);
        sViewsWithIds.put(R.id.blockButton, 24);
        sViewsWithIds.put(R.id.requestBlackListHeading, 25);
        sViewsWithIds.put(R.id.blackListRecyclerView, 26);
    }
    // views
    @NonNull
    private final ConstraintLayout innerLayout;
    /**
     * Slot 0, the root view. The inner layout field above it holds slot 1.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Every bit is set when the field is initialised, so the binding counts as pending at once.
     * The constructor's invalidateAll then narrows the flags to the single bit 1.
     */
    private long mDirtyFlags = -1L;

    public BlackListSettingsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the slot count: the root at 0, the inner layout at 1 and the 25 id-mapped views at
        // 2 to 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Casts must follow the superclass constructor's parameter order, not slot order. A slot given
     * to the wrong parameter throws ClassCastException only when the types differ; views of the
     * same type, such as the TextView slots, would be swapped silently.
     */
    private BlackListSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.Button) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.SwitchCompat) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[22]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[21]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[10]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to locate this view.
        this.rootLayout.setTag(null);
        this.innerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.innerLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset; no view is written.
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use to write the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; bit 1 is the only bit this binding ever uses.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so there are no observed fields to react to.
        return false;
    }
}
