/*
 * Keeps two password fields and two LiveData strings of a ForgotPasswordViewModel in step in both
 * directions. Setting the view model, or a change to either LiveData, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then re-registers the affected LiveData, reads its value and
 * writes it into the matching field. Typed text goes the other way through an
 * InverseBindingListener that calls setValue on the LiveData, which marks that field dirty again.
 * The text watchers are attached only on a full invalidation, so the first pass after construction
 * is what links typing to the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.talnotia.ui.activities.forgotpasswordactivity.ForgotPasswordViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nar.ecare.R;

import adapters.BindingAdapters;

public class ForgotPasswordBinding4 extends ForgotPasswordBinding3  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slots 3 to 7 come from these ids. Slots 1 and 2, the two edit fields, are not in the map and
     * are found by mapBindings through their layout tags, and slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.enterPasswordTIL, 3);
        VIEW_ID_MAP.put(R.id.view1, 4);
        VIEW_ID_MAP.put(R.id.reenterPasswordTIL, 5);
        VIEW_ID_MAP.put(R.id.view2, 6);
        VIEW_ID_MAP.put(R.id.updateBtn, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener passwordChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the text of passwordEdit changes and sends that text to getNewPassword.
            // Nothing is written when the view model or its LiveData is null.
            String newValue = BindingAdapters.getTextString(passwordEdit);
            ForgotPasswordViewModel viewModel1 = viewModel;
            if (viewModel1 != null) {
                // Set it on live data. Getter will referesh the value
                MutableLiveData<String> data = viewModel1.getNewPassword();
                if (data != null) {
                    data.setValue(newValue);
                }
            }
        }
    };
    private InverseBindingListener reenterPasswordChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Does the same write-back for confirmPasswordEdit into getConfirmPassword. The
            // setValue call reaches onReenterPasswordChanged, so a rebind follows each edit.
            String newValue = BindingAdapters.getTextString(confirmPasswordEdit);
            ForgotPasswordViewModel viewModel1 = viewModel;
            if (viewModel1 != null) {
                // Set it on live data. Getter will referesh the value
                MutableLiveData<String> data = viewModel1.getConfirmPassword();
                if (data != null) {
                    data.setValue(newValue);
                }
            }
        }
    };
    /**
     * Bit 0x1 means the new-password LiveData changed, 0x2 the confirm LiveData, and 0x4 a
     * replaced view model. Bit 0x8 is a full invalidation, and it is the only bit that re-attaches
     * the text watchers.
     */
    private long mDirtyFlags = -1L;

    public ForgotPasswordBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_MAP));
    }

    private ForgotPasswordBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two LiveData observer slots: slot 0 holds the new password and slot 1 the
        // confirmation. These are the slots used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
                , (TextInputEditText) bindings[1]
                , (TextInputLayout) bindings[3]
                , (TextInputEditText) bindings[2]
                , (TextInputLayout) bindings[5]
                , (Button) bindings[7]
                , (View) bindings[4]
                , (View) bindings[6]
        );
        // Clears the tags that mapBindings used to find the edit fields and the root.
        this.passwordEdit.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmPasswordEdit.setTag(null);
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
            // Sets only bit 0x8. That bit also falls inside both value masks (0xd and 0xe), so a
            // full pass reads both LiveData values as well as attaching the watchers.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    private boolean onReenterPasswordChanged(MutableLiveData<String> reenterPassword, int fieldId) {
        // Only fieldId 0, the whole-value change, sets bit 0x2 and returns true. Any other fieldId
        // returns false and schedules no pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onEnterPasswordChanged(MutableLiveData<String> enterPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observer slot: slot 0 leads to bit 0x1 and slot 1 to bit 0x2. An unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onEnterPasswordChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onReenterPasswordChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ForgotPasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 makes the next pass re-read both LiveData objects from the new model. For
            // example, flags 0x4 match 0xd and 0xe but not 0x8, so both texts are refreshed while
            // the watchers already attached stay in place.
            mDirtyFlags |= 4;
        }
        // 11 is the same variable id that setVariable accepts.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 11 is taken. Any other id returns false, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (11 == variableId) {
            setViewModel((ForgotPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock. A change that arrives during the pass
            // then sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelEnterPasswordGetValue = null;
        MutableLiveData<String> viewModelEnterPasswordData = null;
        String viewModelReenterPasswordGetValue = null;
        MutableLiveData<String> viewModelReenterPasswordData = null;
        ForgotPasswordViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelReenterPasswordData = viewModel.getConfirmPassword();
                }

                // When there is no view model, null is registered, which drops the old observer
                // for slot 1. The field then receives a null value.
                updateLiveDataRegistration(1, viewModelReenterPasswordData);

                if (viewModelReenterPasswordData != null) {
                    viewModelReenterPasswordGetValue = viewModelReenterPasswordData.getValue();
                }
            }

            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelEnterPasswordData = viewModel.getNewPassword();
                }

                updateLiveDataRegistration(0, viewModelEnterPasswordData);

                if (viewModelEnterPasswordData != null) {
                    viewModelEnterPasswordGetValue = viewModelEnterPasswordData.getValue();
                }
            }
        }
        // Example: a confirm-only change sets 0x2, which fails 0xd and passes 0xe, so only
        // confirmPasswordEdit is rewritten and passwordEdit is left alone.
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.setText(this.passwordEdit, viewModelEnterPasswordGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.setTextWatcher(this.passwordEdit, null, null, null
            , passwordChangedCallback);
            BindingAdapters.setTextWatcher(this.confirmPasswordEdit, null, null, null
            , reenterPasswordChangedCallback);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdapters.setText(this.confirmPasswordEdit, viewModelReenterPasswordGetValue);
        }
    }
}
