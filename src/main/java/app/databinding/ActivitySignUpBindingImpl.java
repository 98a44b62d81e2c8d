/*
 * Binds a sign-up layout both ways to a SignUpViewModel through three LiveData values:
 * progressVisible (Boolean) drives a checkbox, otpState (String) drives firstNameEdit and msisdn
 * (String) drives lastNameEdit, while three inverse listeners write user edits back into the same
 * LiveData. Setting the view model or a LiveData change ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock, re-reads only the
 * dirty values, re-registers observers under local ids 0 to 2 and updates the affected views. The
 * 0x10 bit set by invalidateAll also attaches the listeners, so they go on during the first bind
 * after construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.talnotia.ui.activities.signupactivity.SignUpViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ActivitySignUpBindingImpl extends SignUpBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to their slots, 4 to 11, in the 12-slot bindings array; slots 0 to 3 hold
     * the root and the three bound views, whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nar.ecare.R.id.enterPasswordTIL, 4);
        sViewsWithIds.put(com.nar.ecare.R.id.view1, 5);
        sViewsWithIds.put(com.nar.ecare.R.id.reenterPasswordTIL, 6);
        sViewsWithIds.put(com.nar.ecare.R.id.view2, 7);
        sViewsWithIds.put(com.nar.ecare.R.id.iAcceptText, 8);
        sViewsWithIds.put(com.nar.ecare.R.id.emptySpaceChar, 9);
        sViewsWithIds.put(com.nar.ecare.R.id.termsConditionsLabel, 10);
        sViewsWithIds.put(com.nar.ecare.R.id.updateBtn, 11);
    }
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private InverseBindingListener acceptTermsListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getProgressVisible(): writes the checkbox state back
            boolean pActivityPolicyProgressVisible = termsCheckBox.isChecked();
            // The view model is read from the field on each change rather than captured, so the
            // listener follows later setViewModel calls; with a null view model or null LiveData
            // the checkbox state is simply not stored.
            SignUpViewModel signUpViewModel = ActivitySignUpBindingImpl.this.signUpViewModel;
            if (signUpViewModel != null) {
                MutableLiveData<Boolean> signUpViewModelProgressVisible = signUpViewModel.getProgressVisible();
                if (signUpViewModelProgressVisible != null) {
                    signUpViewModelProgressVisible.setValue(pActivityPolicyProgressVisible);
                }
            }
        }
    };
    /**
     * Attached to firstNameEdit's text watcher in executeBindings under bit 0x10; the value it
     * stores fires onEnterPasswordChanged, sets bit 0x4 and so flows back into setText on the same
     * field.
     */
    private InverseBindingListener enterPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getOtpState(): writes the text of firstNameEdit back
            String pActivityPolicyOtpState = TextViewBindingAdapter.getTextString(firstNameEdit);
            SignUpViewModel signUpViewModel = ActivitySignUpBindingImpl.this.signUpViewModel;
            if (signUpViewModel != null) {
                MutableLiveData<String> signUpViewModelOtpState = signUpViewModel.getOtpState();
                if (signUpViewModelOtpState != null) {
                    signUpViewModelOtpState.setValue(pActivityPolicyOtpState);
                }
            }
        }
    };
    /**
     * Attached to lastNameEdit under bit 0x10; the stored value comes back through bit 0x2 to
     * lastNameEdit, and a null view model or LiveData drops the edit.
     */
    private InverseBindingListener reenterPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getMsisdn(): writes the text of lastNameEdit back
            String pActivityPolicyMsisdn = TextViewBindingAdapter.getTextString(lastNameEdit);
            SignUpViewModel signUpViewModel = ActivitySignUpBindingImpl.this.signUpViewModel;
            if (signUpViewModel != null) {
                MutableLiveData<String> signUpViewModelMsisdn = signUpViewModel.getMsisdn();
                if (signUpViewModelMsisdn != null) {
                    signUpViewModelMsisdn.setValue(pActivityPolicyMsisdn);
                }
            }
        }
    };

    /**
     * mapBindings walks the root view and fills a 12-entry array using the id table, and that
     * array is handed to the private constructor.
     */
    public ActivitySignUpBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count, matching the three LiveData ids 0, 1 and 2 used by
        // updateLiveDataRegistration; the casts are positional and must follow SignUpBinding2's
        // constructor order.
        super(bindingComponent, root, 3
                , (AppCompatCheckBox) bindings[3]
                , (TextView) bindings[9]
                , (TextInputEditText) bindings[1]
                , (TextInputLayout) bindings[4]
                , (TextView) bindings[8]
                , (TextInputEditText) bindings[2]
                , (TextInputLayout) bindings[6]
                , (TextView) bindings[10]
                , (Button) bindings[11]
                , (View) bindings[5]
                , (View) bindings[7]
        );
        // Tags on the bound views are cleared once mapping has located them, leaving the views
        // with no binding marker tags.
        this.termsCheckBox.setTag(null);
        this.firstNameEdit.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lastNameEdit.setTag(null);
        // setRootTag attaches this binding to the root view; invalidateAll then queues the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 alone is enough for a full refresh, because every mask
                // executeBindings tests (0x1f, 0x19, 0x1a, 0x1c, 0x10) contains that bit; it also
                // replaces the all-ones starting value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock executeBindings uses when it takes and clears
        // them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 11 is the view model's variable id, the same id passed to notifyPropertyChanged;
        // setVariable(11, vm) returns true, and any other id returns false with nothing changed. A
        // value that is not a SignUpViewModel makes the cast throw.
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
        this.signUpViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in the masks 0x19, 0x1a and 0x1c, so a new view model re-reads all
            // three LiveData and re-registers their observers, but leaves the listeners alone
            // because 0x10 is not set.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration: 0 progressVisible, 1 msisdn,
        // 2 otpState. Returning true tells the base class the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onAcceptTermsChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onReenterPasswordChanged((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onEnterPasswordChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onAcceptTermsChanged(MutableLiveData<Boolean> ViewModelProgressVisible, int fieldId) {
        // Only fieldId 0, a change of the LiveData value, marks progressVisible's bit 0x1; any
        // other id returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks bit 0x2 for msisdn on fieldId 0; other ids are ignored.
     */
    private boolean onReenterPasswordChanged(MutableLiveData<String> ViewModelMsisdn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks bit 0x4 for otpState on fieldId 0; other ids are ignored.
     */
    private boolean onEnterPasswordChanged(MutableLiveData<String> ViewModelOtpState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags in one locked step means a change that arrives during this
        // bind sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<Boolean> viewModelProgressVisible = null;
        MutableLiveData<String> viewModelMsisdn = null;
        MutableLiveData<String> viewModelOtpState = null;
        // Stays false when the view model, the LiveData or its value is null; safeUnbox maps a
        // null Boolean to false, so the checkbox ends up unchecked.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisible = false;
        SignUpViewModel viewModel = signUpViewModel;
        String viewModelMsisdnGet = null;
        String viewModelOtpStateGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is progressVisible (0x1), viewModel (0x8) and full invalidation (0x10). If only
            // msisdn changed, flags are 0x2: 0x2 & 0x19 is 0 and this branch is skipped, while 0x2
            // & 0x1a is 0x2 and the msisdn branch runs.
            if ((dirtyFlags & 0x19L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getProgressVisible()
                        viewModelProgressVisible = viewModel.getProgressVisible();
                    }
                    // Called even when the LiveData is null, which drops any earlier registration
                    // under id 0 when the view model is gone or replaced.
                    updateLiveDataRegistration(0, viewModelProgressVisible);


                    if (viewModelProgressVisible != null) {
                        // read viewModel.getProgressVisible().getValue()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisible = ViewDataBinding.safeUnbox(viewModelProgressVisible.getValue());
                    }
            }
            // 0x1a covers msisdn (0x2), viewModel (0x8) and full invalidation (0x10).
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getMsisdn()
                        viewModelMsisdn = viewModel.getMsisdn();
                    }
                    // Re-registers id 1 so that later msisdn changes reach
                    // onReenterPasswordChanged.
                    updateLiveDataRegistration(1, viewModelMsisdn);


                    if (viewModelMsisdn != null) {
                        // read viewModel.getMsisdn().getValue()
                        viewModelMsisdnGet = viewModelMsisdn.getValue();
                    }
            }
            // 0x1c covers otpState (0x4), viewModel (0x8) and full invalidation (0x10).
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getOtpState()
                        viewModelOtpState = viewModel.getOtpState();
                    }
                    // Re-registers id 2 so that later otpState changes reach
                    // onEnterPasswordChanged.
                    updateLiveDataRegistration(2, viewModelOtpState);


                    if (viewModelOtpState != null) {
                        // read viewModel.getOtpState().getValue()
                        viewModelOtpStateGet = viewModelOtpState.getValue();
                    }
            }
        }
        // Uses the same mask as the read above, so the checkbox is written only when its value was
        // just recomputed.
        if ((dirtyFlags & 0x19L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.termsCheckBox, androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisible);
        }
        // The listeners are attached only on full invalidation; because they read the view model
        // field at change time, a new view model does not need them attached again.
        if ((dirtyFlags & 0x10L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.termsCheckBox, (CompoundButton.OnCheckedChangeListener) null, acceptTermsListener);
            TextViewBindingAdapter.setTextWatcher(this.firstNameEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null,
            (TextViewBindingAdapter.AfterTextChanged) null, enterPasswordListener);
            TextViewBindingAdapter.setTextWatcher(this.lastNameEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null,
            (TextViewBindingAdapter.AfterTextChanged) null, reenterPasswordListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // firstNameEdit shows otpState's current value, which is null when there is no view
            // model or no LiveData.
            TextViewBindingAdapter.setText(this.firstNameEdit, viewModelOtpStateGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // lastNameEdit shows msisdn's current value, which is null when there is no view model
            // or no LiveData.
            TextViewBindingAdapter.setText(this.lastNameEdit, viewModelMsisdnGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressVisible
        flag 1 (0x2L): viewModel.msisdn
        flag 2 (0x4L): viewModel.otpState
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
