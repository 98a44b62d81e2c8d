/*
 * Binds a layout of 25 views inside a card under a ConstraintLayout root, with no variables and no
 * observed data. The constructor fills a 27-slot array, passes those 25 views to the superclass in
 * its own parameter order, and keeps the root and the card here. It then marks the binding dirty.
 * executeBindings only clears that mark, so a pass writes to no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;

public class InfoCenterBinding extends InfoPanelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slots 2 to 26 come from these ids. Slot 0, the root, and slot 1, the card, are not in the
     * map and are found by mapBindings through their tags.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.headerLayout, 2);
        VIEW_ID_MAP.put(R.id.noDataLayout, 3);
        VIEW_ID_MAP.put(R.id.dataLayout, 4);
        VIEW_ID_MAP.put(R.id.headingLabel, 5);
        VIEW_ID_MAP.put(R.id.addressLabel, 6);
        VIEW_ID_MAP.put(R.id.view1, 7);
        VIEW_ID_MAP.put(R.id.infoCenterHeading, 8);
        VIEW_ID_MAP.put(R.id.buddyIcon1, 9);
        VIEW_ID_MAP.put(R.id.azerNumber, 10);
        VIEW_ID_MAP.put(R.id.azerLandlineNumberIcon, 11);
        VIEW_ID_MAP.put(R.id.azerLandlineNumberLabel, 12);
        VIEW_ID_MAP.put(R.id.azerEmailIcon, 13);
        VIEW_ID_MAP.put(R.id.azerEmailLabel, 14);
        VIEW_ID_MAP.put(R.id.azerWebsiteIcon, 15);
        VIEW_ID_MAP.put(R.id.azerWebsiteLabel, 16);
        VIEW_ID_MAP.put(R.id.view2, 17);
        VIEW_ID_MAP.put(R.id.socialMediaHeading, 18);
        VIEW_ID_MAP.put(R.id.azerFacebookIcon, 19);
        VIEW_ID_MAP.put(R.id.azerInstagramIcon, 20);
        VIEW_ID_MAP.put(R.id.azerYoutubeIcon, 21);
        VIEW_ID_MAP.put(R.id.azerTwitterIcon, 22);
        VIEW_ID_MAP.put(R.id.azerLinkedInIcon, 23);
        VIEW_ID_MAP.put(R.id.view3, 24);
        VIEW_ID_MAP.put(R.id.inviteFriendsLabel, 25);
        VIEW_ID_MAP.put(R.id.sendLabel, 26);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final CardView cardView;
    /**
     * Starts as all bits set, is replaced with 1 by the constructor's invalidateAll, and becomes 0
     * after each executeBindings.
     */
    private long mDirtyFlags = -1L;

    public InfoCenterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, INCLUDES, VIEW_ID_MAP));
    }

    private InfoCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order differs from the slot order, so a view must be matched by its slot
        // number and not by its position. The first argument is slot 6 (addressLabel) and the last
        // is slot 24 (view3).
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (ImageView) bindings[13]
                , (TextView) bindings[14]
                , (ImageView) bindings[19]
                , (ImageView) bindings[20]
                , (ImageView) bindings[11]
                , (TextView) bindings[12]
                , (ImageView) bindings[23]
                , (TextView) bindings[10]
                , (ImageView) bindings[22]
                , (ImageView) bindings[15]
                , (TextView) bindings[16]
                , (ImageView) bindings[21]
                , (ImageView) bindings[9]
                , (ScrollView) bindings[4]
                , (View) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[25]
                , (View) bindings[3]
                , (TextView) bindings[26]
                , (TextView) bindings[18]
                , (View) bindings[7]
                , (View) bindings[17]
                , (View) bindings[24]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only this class holds the card view, because the superclass never receives it.
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because no partial update exists. hasPendingBindings reports
            // true from here until executeBindings resets it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to the superclass registers no observed fields, so there is nothing to
        // react to here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
