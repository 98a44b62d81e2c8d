/*
 * Binds one variable, a SignUpViewModel, to a text input in both directions. executeBindings reads
 * the model's pinText LiveData, observes it in local slot 0 and writes its value into the input.
 * The inverse listener copies typed text back into the same LiveData. Three dirty bits decide what
 * a pass refreshes: 0x1 when the observed LiveData changes, 0x2 when a new model is set, and 0x4
 * on a full rebind, the only case that attaches the text listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;

public class SignUpBinding extends SignUpBindingBase{
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  // view id -> index in the bindings array
  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
  static {
    // Only slots 2 to 4 come from this id map. The constructor also reads slot 1 as the text input
    // and clears that view's tag, as it does for the root at slot 0.
    VIEWS_WITH_IDS.put(R.id.mobileNumberTIL, 2);
    VIEWS_WITH_IDS.put(R.id.view1, 3);
    VIEWS_WITH_IDS.put(R.id.nextBtn, 4);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public SignUpBinding(DataBindingComponent bindingComponent, View root) {
    // 5 slots: the root, the text input and the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
  }
  private SignUpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount is 1 because one observable, the pinText LiveData, is tracked in slot 0.
    super(bindingComponent, root, 1
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (android.widget.Button) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (android.view.View) bindings[3]
        );
    this.inputEditText.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets only bit 0x4, so the first pass both loads the text and attaches the listener.
    invalidateAll();
  }
  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock, so changes that arrive during the pass set
    // fresh bits for another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPinText = null;
    java.lang.String viewModelPinTextGetValue = null;
    com.talnotia.ui.activities.signupactivity.SignUpViewModel viewModel = mViewModel;

    // 0x7 covers all three bits, so a new model, a new LiveData value or a full rebind each
    // re-read pinText.
    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.pinText
                    viewModelPinText = viewModel.getPinText();
                }
                // Registering in slot 0 replaces the LiveData observed there before. When the
                // model or its pinText is null, null is passed and the old LiveData is no longer
                // observed.
                updateLiveDataRegistration(0, viewModelPinText);


                if (viewModelPinText != null) {
                    // read viewModel.pinText.getValue()
                    viewModelPinTextGetValue = viewModelPinText.getValue();
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // A null model, a null pinText or an empty LiveData leaves null here, and that null is
        // handed to the adapter as the text.
        adapters.BindingAdapters.setText(this.inputEditText, viewModelPinTextGetValue);
    }
    // Example: setViewModel leaves the flags at 0x2, so 0x2 & 0x4 is 0 and the listener is not
    // attached again. After invalidateAll the flags are 0x4 and it is.
    if ((dirtyFlags & 0x4L) != 0) {

        adapters.BindingAdapters.addTextChangedListener(this.inputEditText,
            null,
            null,
            null,
            mobileNumberCallback);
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
  /**
   * Sets only the full-rebind bit; since 0x4 is inside the 0x7 mask, the text is reloaded as well.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
}
  /**
   * Slot 0 is the only observed field. Changes reported for any other slot return false and
   * schedule nothing.
   */
  @Override
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
          return onMobileNumberChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * A change with field id 0 sets bit 0x1 and returns true so the base class schedules a pass; any
   * other field id is ignored.
   */
  private boolean onMobileNumberChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPinText, int fieldId) {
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
   * Stores the model, marks bit 0x2, reports property 11 (the same id setVariable matches) and
   * requests a pass through the base class.
   */
  @Override
  public void setViewModel(com.talnotia.ui.activities.signupactivity.SignUpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

  /**
   * Returns false for any id other than 11, so callers can tell the variable does not belong to
   * this layout.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((com.talnotia.ui.activities.signupactivity.SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  // dirty flag: 0x1 pinText changed, 0x2 view model changed, 0x4 full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Runs when the adapter reports a text change in the input; it reads the current text and
     * writes it into the model's pinText.
     */
    private androidx.databinding.InverseBindingListener mobileNumberCallback
            = new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    java.lang.String viewModelPinTextGetValue = adapters.BindingAdapters.getText(SignUpBinding.this.inputEditText);
                    // viewModel.pinText != null
                    boolean viewModelPinTextJavaLangObjectNull = false;
                    // viewModel.pinText
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPinText = null;
                    // viewModel
                    com.talnotia.ui.activities.signupactivity.SignUpViewModel viewModel = mViewModel;



                    // Despite its name, this flag is true when the reference is not null. A
                    // missing model or missing pinText drops the typed text without error.
                    viewModelPinTextJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelPinTextJavaLangObjectNull) {


                        viewModelPinText = viewModel.getPinText();

                        viewModelPinTextJavaLangObjectNull = (viewModelPinText) != (null);
                        if (viewModelPinTextJavaLangObjectNull) {




                            // When this binding's observer on slot 0 is active, it sees this
                            // update, marks bit 0x1 and leads to a pass that writes the same text
                            // back into the input.
                            viewModelPinText.setValue(((java.lang.String) viewModelPinTextGetValue));
                        }
                    }
                }
            };
}
