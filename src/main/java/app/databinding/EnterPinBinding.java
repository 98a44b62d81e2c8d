/*
 * Keeps a pin entry screen in two-way sync with a ForgotPasswordViewModel. The pin field shows
 * viewModel.otp and writes edits back into it, while viewModel.buttonEnabled chooses which of two
 * resend views is visible. setViewModel, changes to the two observed values and invalidateAll each
 * set a bit in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * and refreshes only the views whose bits are set: 0x1 marks buttonEnabled, 0x2 marks otp, 0x4 a
 * new view model and 0x8 a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talnotia.ui.activities.forgotpasswordactivity.ForgotPasswordViewModel;
import com.nar.ecare.R;

public class EnterPinBinding extends ForgotPasswordBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 are missing because the pin field and the two resend views carry binding
     * expressions and are found through their tags. The id resendTV ends up in the resendLabel
     * field, while the resendText field is slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.enterPinTIL, 4);
        sViewsWithIds.put(R.id.view1, 5);
        sViewsWithIds.put(R.id.resendTV, 6);
        sViewsWithIds.put(R.id.pinNotRecievedTV, 7);
        sViewsWithIds.put(R.id.verifyBtn, 8);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Writes the edited pin back into viewModel.otp
    private androidx.databinding.InverseBindingListener pinTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // An edit is dropped, not stored, when no view model is set or its otp is null.
            // Storing a value into otp marks bit 0x2, so the new text also comes back through the
            // next rebind.
            String callbackArg_0 = adapters.BindingAdapters.getText(pinEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ForgotPasswordViewModel viewModel = mViewModel;
            // viewModel.otp != null
            boolean viewModelOtpJavaLangObjectNull = false;
            // viewModel.otp
            androidx.lifecycle.MutableLiveData<String> viewModelOtp = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelOtp = viewModel.getOtp();

                viewModelOtpJavaLangObjectNull = (viewModelOtp) != (null);

                if (viewModelOtpJavaLangObjectNull) {

                    viewModelOtp.setValue((callbackArg_0));
                }
            }
        }
    };
    /**
     * Starting at -1 makes hasPendingBindings true until the constructor's invalidateAll replaces
     * it with 0x8, the full-refresh bit that every mask in executeBindings includes.
     */
    private long mDirtyFlags = -1L;

    public EnterPinBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EnterPinBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves observer slot 0 for viewModel.buttonEnabled and slot 1 for
        // viewModel.otp. These are the slot ids used by updateRegistration,
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.view.View) bindings[5]
            );
        this.pinEditText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resendText.setTag(null);
        this.resendButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone forces a full refresh because the masks 0xd and 0xe both contain it,
                // and only this bit attaches the text watcher.
                mDirtyFlags = 8;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButtonEnabled((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelOtp((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOtp(androidx.lifecycle.MutableLiveData<String> viewModelOtp, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField and LiveData notifications use
        // here; any other property id leaves the binding clean and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonEnabled(androidx.databinding.ObservableField<Boolean> viewModelButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 11 is the binding id of the viewModel variable
        if (11 == variableId) {
            setViewModel((com.talnotia.ui.activities.forgotpasswordactivity.ForgotPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ForgotPasswordViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 makes both the otp block and the buttonEnabled block of executeBindings run, so
            // switching view models re-registers both observers on the new model's objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives while
            // bindings run sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.buttonEnabled value, unboxed
        boolean viewModelButtonEnabledGetValue = false;
        // viewModel
        ForgotPasswordViewModel viewModel = mViewModel;
        // viewModel.otp.getValue()
        String viewModelOtpGetValue = null;
        // viewModel.buttonEnabled
        androidx.databinding.ObservableField<Boolean> viewModelButtonEnabled = null;
        // viewModel.otp
        androidx.lifecycle.MutableLiveData<String> viewModelOtp = null;
        int resendTextVisibility = 0;
        int resendButtonVisibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.buttonEnabled
                    viewModelButtonEnabled = viewModel.getButtonEnabled();
                }
                // This runs even when viewModelButtonEnabled is null, which removes the observer
                // on the old object; otherwise a replaced view model's field would keep triggering
                // rebinds.
                updateRegistration(0, viewModelButtonEnabled);

                // safeUnbox turns a null field or null value into false. For example,
                // buttonEnabled true gives resendText GONE and resendButton VISIBLE. False or null
                // gives resendText VISIBLE and resendButton INVISIBLE, so the button keeps its
                // space in the layout.
                viewModelButtonEnabledGetValue = ViewDataBinding.safeUnbox(viewModelButtonEnabled != null ? viewModelButtonEnabled.get() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelButtonEnabledGetValue) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read viewModel.buttonEnabled ? View.GONE : View.VISIBLE
                    resendTextVisibility = ((viewModelButtonEnabledGetValue) ? (View.GONE) : (View.VISIBLE));
                    // read viewModel.buttonEnabled ? View.VISIBLE : View.INVISIBLE
                    resendButtonVisibility = ((viewModelButtonEnabledGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
            }

            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.otp
                    viewModelOtp = viewModel.getOtp();
                }
                // LiveData updates reach onChangeViewModelOtp only while the binding has a
                // lifecycle owner; with a null otp the registration on slot 1 is removed.
                updateLiveDataRegistration(1, viewModelOtp);

                if (viewModelOtp != null) {
                    // read viewModel.otp.getValue()
                    viewModelOtpGetValue = viewModelOtp.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            adapters.BindingAdapters.setText(this.pinEditText, viewModelOtpGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The watcher is attached only on a full refresh. It is installed by the constructor's
            // invalidateAll and again on any later invalidateAll, not on each otp change.
            adapters.BindingAdapters.setTextWatcher(this.pinEditText, null, null, null, pinTextListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.resendText.setVisibility(resendTextVisibility);
            this.resendButton.setVisibility(resendButtonVisibility);
        }
    }
}
