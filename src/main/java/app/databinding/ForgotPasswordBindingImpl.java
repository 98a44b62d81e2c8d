/*
 * Two-way binds the mobile-number field to the view model's getMessageData LiveData. setViewModel
 * stores the model and sets bit 1. executeBindings then re-reads the LiveData, registers it in
 * observer slot 0 and writes its value into the field. Later value changes come back through
 * onFieldChange and set bit 0. In the other direction, the inverse listener installed on a full
 * rebind copies each edit back into the same LiveData. All dirty bits are read and written under
 * this object's lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talnotia.ui.activities.forgotpasswordactivity.ForgotPasswordViewModel;
import com.nar.ecare.R;

import adapters.BindingAdapters;

public class ForgotPasswordBindingImpl extends ForgotPasswordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 4 are id-mapped. Slot 0 (root) and slot 1 (the edit text carrying the
        // binding) are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mobileNumberTIL, 2);
        sViewsWithIds.put(R.id.view1, 3);
        sViewsWithIds.put(R.id.nextBtn, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Created once in the constructor and attached only on a full rebind, so a single listener
     * instance serves the binding's lifetime.
     */
    private androidx.databinding.InverseBindingListener mobileNumberListener;
    // bit 0: message data changed, bit 1: view model set, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public ForgotPasswordBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root, edit text and three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.Button) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.view.View) bindings[3]
            );
        // Runs when the watcher reports an edit. If the view model or its LiveData is null, the
        // edit is not recorded and nothing throws. setValue has to run on the main thread, where
        // view text watchers fire.
        this.mobileNumberListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // push the edited text back into the view model
                java.lang.String text = BindingAdapters.getTextString(mobileNumberEdit);
                ForgotPasswordViewModel viewModel = forgotPasswordViewModel;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserNameLiveData = viewModel.getMessageData();
                    if (viewModelUserNameLiveData != null) {
                        viewModelUserNameLiveData.setValue(text);
                    }
                }
            }
        };
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mobileNumberEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Snapshots the flags and clears them under the lock, so a change arriving mid-pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserNameLiveData = null;
        java.lang.String viewModelUserNameLiveDataGetValue = null;
        ForgotPasswordViewModel viewModel = forgotPasswordViewModel;

        // Mask 0x7 covers bits 0 to 2, so new data, a new model or a full rebind all re-read the
        // LiveData. After setViewModel alone the flags are 0x2: 0x2 & 0x7 = 2 rebinds the text,
        // while 0x2 & 0x4 = 0 skips reinstalling the watcher.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                viewModelUserNameLiveData = viewModel.getMessageData();
            }
            // When the model or its LiveData is null, null is registered. This drops any earlier
            // observer in slot 0, so a replaced model's LiveData no longer causes rebinds.
            updateLiveDataRegistration(0, viewModelUserNameLiveData);

            if (viewModelUserNameLiveData != null) {
                viewModelUserNameLiveDataGetValue = viewModelUserNameLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs even when the value is null, which happens when no view model is set.
            BindingAdapters.setText(this.mobileNumberEdit, viewModelUserNameLiveDataGetValue);
        }
        // Only a full rebind installs the watcher, so it is added once rather than after every
        // text change. The other three arguments are passed as null.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setTextWatcher(this.mobileNumberEdit, null, null, null, mobileNumberListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Assignment, not OR: pending bits 0 and 1 are dropped. Bit 2 alone still passes the
            // 0x7 mask, so the text is rebound too.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field: the LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onDataChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onDataChanged(androidx.lifecycle.MutableLiveData<java.lang.String> DataNum, int fieldId) {
        // Only fieldId 0 sets bit 0 and returns true to ask for a rebind; any other id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 11 is the only variable id this binding accepts. Other ids return false, signalling to
        // the caller that the variable was not applied.
        if (11 == variableId) {
            setViewModel((ForgotPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ForgotPasswordViewModel ViewModel) {
        // Stores the model before setting bit 1, so the pass requested below reads the new model.
        this.forgotPasswordViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners on variable 11, then schedules executeBindings to handle bit 1.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

}
