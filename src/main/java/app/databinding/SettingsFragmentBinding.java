/*
 * Binds a settings screen inside a card: a language row with value and arrow, a notifications
 * switch, a group of three radio buttons for notification type each inside its own
 * ConstraintLayout row, a change-password row, a fingerprint switch, a delete-account text and an
 * app-version label and value, separated by divider views. mapBindings fills a 32-slot array from
 * the id table, and the private constructor casts slots 1 to 31 into the fields of
 * SettingsOptionsBinding. No fields are observed and no variables are declared, so the binding
 * only tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;

public class SettingsFragmentBinding extends SettingsOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * -1 has every bit set, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        // The 31 ids take slots 1 to 31 and slot 0 holds the root; each radio row's holder comes
        // one slot before its button, for example radioToneView at 13 and radioTone at 14.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.headerLayout, 1);
        viewIdToIndex.put(R.id.cardView, 2);
        viewIdToIndex.put(R.id.languageControlsHolder, 3);
        viewIdToIndex.put(R.id.changeLanguageHeading, 4);
        viewIdToIndex.put(R.id.changeLanguageValue, 5);
        viewIdToIndex.put(R.id.settingsArrowRight, 6);
        viewIdToIndex.put(R.id.view1, 7);
        viewIdToIndex.put(R.id.notificationsHeadingLabel, 8);
        viewIdToIndex.put(R.id.notificationsDetails, 9);
        viewIdToIndex.put(R.id.notificationsSwitch, 10);
        viewIdToIndex.put(R.id.view2, 11);
        viewIdToIndex.put(R.id.notificationsTypeHeading, 12);
        viewIdToIndex.put(R.id.radioToneView, 13);
        viewIdToIndex.put(R.id.radioTone, 14);
        viewIdToIndex.put(R.id.radioVibrateView, 15);
        viewIdToIndex.put(R.id.radioVibrate, 16);
        viewIdToIndex.put(R.id.radioMuteView, 17);
        viewIdToIndex.put(R.id.radioMute, 18);
        viewIdToIndex.put(R.id.view3, 19);
        viewIdToIndex.put(R.id.passwordRow, 20);
        viewIdToIndex.put(R.id.changePasswordHeading, 21);
        viewIdToIndex.put(R.id.changePasswordArrowRight, 22);
        viewIdToIndex.put(R.id.view4, 23);
        viewIdToIndex.put(R.id.fingerPrintScannerLayout, 24);
        viewIdToIndex.put(R.id.fingerPrintLoginHeading, 25);
        viewIdToIndex.put(R.id.fingerPrintSwitch, 26);
        viewIdToIndex.put(R.id.view5, 27);
        viewIdToIndex.put(R.id.view6, 28);
        viewIdToIndex.put(R.id.deleteAccount, 29);
        viewIdToIndex.put(R.id.appVersionLabel, 30);
        viewIdToIndex.put(R.id.appVersionValue, 31);
    }

    public SettingsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 32 is the highest slot, 31, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, includedLayouts, viewIdToIndex));
    }

    private SettingsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its arguments in its own order, not slot order: the app-version
        // label (slot 30) and value (slot 31) come first, and the card from slot 2 comes third.
        // Each slot from 1 to 31 appears exactly once, so adding or moving a view means changing
        // the table, the array length and this argument list together.
        super(bindingComponent, root, 0, (TextView) bindings[30], (TextView) bindings[31], (CardView) bindings[2], (TextView) bindings[4], (TextView) bindings[5], (ImageView) bindings[22], (TextView) bindings[21], (TextView) bindings[29], (TextView) bindings[25], (ConstraintLayout) bindings[24], (SwitchCompat) bindings[26], (View) bindings[1], (ConstraintLayout) bindings[3], (TextView) bindings[9], (TextView) bindings[8], (SwitchCompat) bindings[10], (TextView) bindings[12], (ConstraintLayout) bindings[20], (AppCompatRadioButton) bindings[18], (ConstraintLayout) bindings[17], (AppCompatRadioButton) bindings[14], (ConstraintLayout) bindings[13], (AppCompatRadioButton) bindings[16], (ConstraintLayout) bindings[15], (ImageView) bindings[6], (View) bindings[7], (View) bindings[11], (View) bindings[19], (View) bindings[23], (View) bindings[27], (View) bindings[28]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        // Sets the flag to 1 and schedules the first rebind.
        this.invalidateAll();
    }

    /**
     * No fields are observed, so the result is always false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Clearing the flag is all a rebind does, since there are no binding expressions to apply.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Returns true only while dirtyFlags differs from 0.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * Accepts and discards any variable, returning true.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
