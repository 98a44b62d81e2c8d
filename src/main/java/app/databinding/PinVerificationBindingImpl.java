/*
 * Binds a PIN entry screen to a sign-up view model in both directions. executeBindings copies the
 * view model's password LiveData into the input field and observes that LiveData as local field 0,
 * so a later change reports through onFieldChange, sets bit 0 and schedules another pass. In the
 * other direction, an inverse listener attached on full passes writes each edit back into the same
 * LiveData. setViewModel swaps the model, sets bit 1 and requests a rebind, which moves the
 * observer to the new model's LiveData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.talnotia.ui.activities.signupactivity.SignUpViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nar.ecare.R;

public class PinVerificationBindingImpl extends SignUpBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slots 2 to 6 come from this table; slot 0 is the root and slot 1 is mobileNumberInput, which
     * has no id entry.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.enterPinTIL, 2);
        VIEWS_WITH_IDS.put(R.id.view1, 3);
        VIEWS_WITH_IDS.put(R.id.resendTV, 4);
        VIEWS_WITH_IDS.put(R.id.pinNotRecievedTV, 5);
        VIEWS_WITH_IDS.put(R.id.verifyBtn, 6);
    }

    private final ConstraintLayout rootLayout;
    // Copies the edited text back into the view model
    private androidx.databinding.InverseBindingListener pinTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text of mobileNumberInput. The value is dropped if the view model
            // or its password LiveData is null.
            String passwordGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(PinVerificationBindingImpl.this.mobileNumberInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            SignUpViewModel viewModel = PinVerificationBindingImpl.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.Password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel.Password
            androidx.lifecycle.MutableLiveData<String> viewModelPassword = null;
            if (viewModelJavaLangObjectNull) {

                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {

                    // LiveData.setValue must run on the main thread. Its change comes back through
                    // onChangeViewModelData and schedules a pass whose setText the adapter skips,
                    // because the text already matches.
                    viewModelPassword.setValue(((String) passwordGet));
                }
            }
        }
    };

    // bit 0: password LiveData changed, bit 1: view model changed, bit 2: full rebind
    private long mDirtyFlags = -1;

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
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot of the flags and clears them under the lock, so flags set during
            // the pass are kept for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SignUpViewModel viewModel = this.viewModel;
        // Bits 0 to 2 all affect the password. After setViewModel the flags are 2, and 7 & 2 = 2,
        // so the LiveData is read again and registered again.
        long passwordDirty = 7L & dirtyFlags;
        String password;
        if (passwordDirty != 0L) {
            LiveData passwordData;
            if (viewModel != null) {
                passwordData = viewModel.getPassword();
            } else {
                passwordData = null;
            }
            // Observes the current password LiveData as local field 0, dropping any earlier one;
            // passing null, as when the view model is null, just stops observing.
            updateLiveDataRegistration(0, passwordData);
            if (passwordData != null) {
                password = (String) passwordData.getValue();
            } else {
                password = null;
            }
        } else {
            password = null;
        }
        if (passwordDirty != 0L) {
            // A null password is passed as is. TextViewBindingAdapter skips the write when the
            // text is unchanged, which keeps the cursor in place while the user types.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mobileNumberInput, password);
        }
        // Only a full rebind (bit 2) attaches the watcher, so it is set up by invalidateAll rather
        // than on every password change.
        if ((dirtyFlags & 4L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(mobileNumberInput, null, null, null, pinTextWatcher);
        }
    }

    public PinVerificationBindingImpl(androidx.databinding.DataBindingComponent _minimalBindingComponent, View root) {
        // Seven slots: the root at 0, mobileNumberInput at 1 and the id table's slots 2 to 6.
        this(_minimalBindingComponent, root, mapBindings(_minimalBindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private PinVerificationBindingImpl(androidx.databinding.DataBindingComponent minimalComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, local id 0, for the password LiveData.
        super(minimalComponent, root, 1
                , (TextInputEditText) bindings[1]
                , (TextInputLayout) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (Button) bindings[6]
                , (View) bindings[3]
        );
        // mobileNumberInput is located through its tag rather than an id entry; clearing the tag
        // here leaves the view untagged.
        this.mobileNumberInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        View view = root;
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0
            :
                return onChangeViewModelData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 11 is the same id that setViewModel passes to notifyPropertyChanged. Any other id
        // returns false, so the caller learns the variable was not accepted.
        if (11 == variableId) {
            setViewModel((SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SignUpViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 1 alone is enough to read the password again, since executeBindings masks the
            // flags with 7.
            mDirtyFlags |= 2;
        }
        // Notifies observers of this binding that the view model property changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    private boolean onChangeViewModelData(androidx.lifecycle.MutableLiveData<String> ViewModelData, int fieldId) {
        // Field id 0 covers any change to the LiveData value; setting bit 0 makes the next pass
        // copy the new value into the input.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
