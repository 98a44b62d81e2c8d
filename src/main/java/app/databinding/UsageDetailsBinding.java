/*
 * Binds a usage-details screen with category and period spinners, a calendar row with two date
 * views, passport and OTP input sections with a resend link, a summary header with service, usage
 * and charged columns, an ExpandableListView and a submit button. The root and a second
 * ConstraintLayout are both reached by tag and kept as private fields, while the views in the id
 * table go to the ComplaintFormBinding superclass. With no observed fields and no variables, the
 * binding's runtime state is a single dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nar.ecare.R;

public class UsageDetailsBinding extends ComplaintFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * A second layout held only here and never passed to the superclass; like the root, its tag is
     * cleared at construction.
     */
    @NonNull
    private final ConstraintLayout secondaryRootLayout;
    /**
     * Starts at -1 so a rebind counts as pending before the first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        // The table starts at slot 2 because slots 0 and 1 are taken by the two tagged
        // ConstraintLayouts, which are not looked up by id.
        viewIdToIndex = new SparseIntArray();
        // Used as the no-data view; passed to the superclass as a plain View.
        viewIdToIndex.put(R.id.no_data_layout, 2);
        viewIdToIndex.put(R.id.categoriesSpinnerHolder, 3);
        viewIdToIndex.put(R.id.spinnerCategoryHeading, 4);
        viewIdToIndex.put(R.id.spinnerCategory, 5);
        viewIdToIndex.put(R.id.spinnerArrowRight, 6);
        viewIdToIndex.put(R.id.viewBelowSpinner, 7);
        viewIdToIndex.put(R.id.emptySpace, 8);
        viewIdToIndex.put(R.id.periodSpinnerHolder, 9);
        viewIdToIndex.put(R.id.spinnerPeriodHeading, 10);
        viewIdToIndex.put(R.id.spinnerPeriod, 11);
        viewIdToIndex.put(R.id.spinnerPeriodArrowRight, 12);
        viewIdToIndex.put(R.id.viewBelowSpinnerPeriod, 13);
        viewIdToIndex.put(R.id.calendarLayout, 14);
        viewIdToIndex.put(R.id.dateOneView, 15);
        viewIdToIndex.put(R.id.emptySpace2, 16);
        viewIdToIndex.put(R.id.dateTwoView, 17);
        // The passport section (holder, heading, input layout, edit field and divider) fills slots
        // 18 to 22, and the OTP section with its resend views fills 23 to 29.
        viewIdToIndex.put(R.id.passportLayoutHolder, 18);
        viewIdToIndex.put(R.id.detailsHeading, 19);
        viewIdToIndex.put(R.id.passportTL, 20);
        viewIdToIndex.put(R.id.passportET, 21);
        viewIdToIndex.put(R.id.view1, 22);
        viewIdToIndex.put(R.id.pinLayout, 23);
        viewIdToIndex.put(R.id.detailsOTPHeading, 24);
        viewIdToIndex.put(R.id.otpTL, 25);
        viewIdToIndex.put(R.id.otpET, 26);
        viewIdToIndex.put(R.id.view2, 27);
        viewIdToIndex.put(R.id.resendotp_tv, 28);
        viewIdToIndex.put(R.id.resend_pin, 29);
        // Slots 30 to 35 hold the usage summary: the container, the header row, the three column
        // texts and the expandable list.
        viewIdToIndex.put(R.id.usageDetails_Layout, 30);
        viewIdToIndex.put(R.id.summaryHeader, 31);
        viewIdToIndex.put(R.id.service, 32);
        viewIdToIndex.put(R.id.usage, 33);
        viewIdToIndex.put(R.id.charged, 34);
        viewIdToIndex.put(R.id.usageDetailsList, 35);
        viewIdToIndex.put(R.id.buttonsHolder, 36);
        viewIdToIndex.put(R.id.submitButton, 37);
    }

    public UsageDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 slots cover indices 0 to 37, the highest being the submit button at 37.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, includedLayouts, viewIdToIndex));
    }

    private UsageDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 36 arguments cover slots 2 to 37, each exactly once, in the superclass parameter
        // order: the buttons holder from slot 36 comes first and the calendar layout from slot 14
        // second. Slots 0 and 1 are left out on purpose, because the two lines below keep them.
        // Every cast must match the layout's view type, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[36], (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[3], (TextView) bindings[34], (TextView) bindings[15], (TextView) bindings[17], (TextView) bindings[19], (TextView) bindings[24], (View) bindings[8], (View) bindings[16], (View) bindings[2], (TextInputEditText) bindings[26], (TextInputLayout) bindings[25], (TextInputEditText) bindings[21], (ConstraintLayout) bindings[18], (TextInputLayout) bindings[20], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[23], (TextView) bindings[29], (TextView) bindings[28], (TextView) bindings[32], (ImageView) bindings[6], (Spinner) bindings[5], (TextView) bindings[4], (Spinner) bindings[11], (ImageView) bindings[12], (TextView) bindings[10], (Button) bindings[37], (LinearLayout) bindings[31], (TextView) bindings[33], (LinearLayout) bindings[30], (ExpandableListView) bindings[35], (View) bindings[22], (View) bindings[27], (View) bindings[7], (View) bindings[13]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        // Slot 1 is filled only because the second layout carries a binding tag; a null slot would
        // throw a NullPointerException on the next line.
        this.secondaryRootLayout = (ConstraintLayout) bindings[1];
        this.secondaryRootLayout.setTag((Object) null);
        this.setRootTag(root);
        // Sets the flag to 1 and requests the first rebind.
        this.invalidateAll();
    }

    /**
     * The field count of 0 means no change is ever accepted.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Resetting the flag is the whole rebind, since there are no expressions to evaluate.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    /**
     * Setting 1 before requestRebind keeps hasPendingBindings true until executeBindings runs.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * Returns true regardless of the id and drops the value.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
