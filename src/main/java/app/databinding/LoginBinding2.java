/*
 * Wires four views of a login screen to a ScreenCallback through numbered click listeners, and
 * holds a LoginViewModel. Each listener gets this binding as its ClickHandler along with a number,
 * and onClick maps that number to one callback method. The callback is read at click time and
 * skipped when unset. executeBindings attaches the listeners only when bit 0x4 is set, and
 * invalidateAll sets that bit, so the first pass after construction does the wiring.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ScreenCallback;
import com.talnotia.ui.activities.loginactivity.LoginViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nar.ecare.R;

import callback.BindingClickCallbackImpl;

public class LoginBinding2 extends LoginBinding implements BindingClickCallbackImpl.ClickHandler  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slots 5 to 14 come from these ids. Slots 1 to 4 are not in the map and are found through
     * their tags, and slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.toolTip, 5);
        VIEW_ID_MAP.put(R.id.logoIV, 6);
        VIEW_ID_MAP.put(R.id.mobileNumberTIL, 7);
        VIEW_ID_MAP.put(R.id.userNameET, 8);
        VIEW_ID_MAP.put(R.id.view1, 9);
        VIEW_ID_MAP.put(R.id.passwordTIL, 10);
        VIEW_ID_MAP.put(R.id.passwordET, 11);
        VIEW_ID_MAP.put(R.id.view2, 12);
        VIEW_ID_MAP.put(R.id.facialReconizationIV, 13);
        VIEW_ID_MAP.put(R.id.doontHaveAccountTV, 14);
    }
    /**
     * Bit 0x1 is set by setLoginCallbacks and bit 0x4 by invalidateAll. Only 0x4 is tested in
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener backClickListener;
    @Nullable
    private final View.OnClickListener loginClickListener;
    @Nullable
    private final View.OnClickListener facialRecognitionClickListener;
    @Nullable
    private final View.OnClickListener forgotClickListener;

    public LoginBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_ID_MAP));
    }

    private LoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[14]
                , (ImageView) bindings[13]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                , (Button) bindings[3]
                , (ImageView) bindings[6]
                , (TextInputLayout) bindings[7]
                , (TextInputEditText) bindings[8]
                , (TextInputLayout) bindings[10]
                , (TextView) bindings[4]
                , (View) bindings[5]
                , (TextInputEditText) bindings[11]
                , (View) bindings[9]
                , (View) bindings[12]
        );
        this.iconView.setTag(null);
        this.helpView.setTag(null);
        this.loginButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.forgotPasswordView.setTag(null);
        setRootTag(root);
        // listeners
        backClickListener = new BindingClickCallbackImpl(this, 3);
        // The number given to each listener decides the callback, not the field name: 1 runs
        // onShow, 2 onNext, 3 onHide and 4 onClose. The listeners
        // are created once and reused on every pass.
        loginClickListener = new BindingClickCallbackImpl(this, 4);
        facialRecognitionClickListener = new BindingClickCallbackImpl(this, 1);
        forgotClickListener = new BindingClickCallbackImpl(this, 2);
        // Runs after the four listeners exist, so the pass it requests attaches non-null
        // listeners.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 takes the callbacks and id 10 the view model, and any other id returns false. A
        // value of the wrong type throws ClassCastException at the cast.
        if (4 == variableId) {
            setLoginCallbacks((ScreenCallback) variable);
        }
        else if (10 == variableId) {
            setLoginViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoginCallbacks(@Nullable ScreenCallback loginCallbacks) {
        this.loginCallbacks = loginCallbacks;
        synchronized (this) {
            // Bit 0x1 does not match the 0x4 test in executeBindings, so the listeners are not
            // re-attached. They don't need to be, because onClick reads this.loginCallbacks at
            // click time and a new object takes effect on the next click.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setLoginViewModel(@Nullable LoginViewModel loginViewModel) {
        // Only stores the reference: no flag is set and no pass is requested, and nothing in this
        // class reads it back.
        this.loginViewModel = loginViewModel;
    }
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // The local copy keeps a concurrent setLoginCallbacks from swapping the object
                // between the null check and the call. With no callbacks set, a click does
                // nothing.
                ScreenCallback loginCallbacks = this.loginCallbacks;
                boolean loginCallbacksJavaLangObjectNull = false;
                loginCallbacksJavaLangObjectNull = (loginCallbacks) != (null);
                if (loginCallbacksJavaLangObjectNull) {
                    loginCallbacks.onShow();
                }
                break;
            }
            case 2: {
                ScreenCallback loginCallbacks = this.loginCallbacks;
                boolean loginCallbacksJavaLangObjectNull = false;
                loginCallbacksJavaLangObjectNull = (loginCallbacks) != (null);
                if (loginCallbacksJavaLangObjectNull) {
                    loginCallbacks.onNext();
                }
                break;
            }
            case 3: {
                ScreenCallback loginCallbacks = this.loginCallbacks;
                boolean loginCallbacksJavaLangObjectNull = false;
                loginCallbacksJavaLangObjectNull = (loginCallbacks) != (null);
                if (loginCallbacksJavaLangObjectNull) {
                    loginCallbacks.onHide();
                }
                break;
            }
            case 4: {
                ScreenCallback loginCallbacks = this.loginCallbacks;
                boolean loginCallbacksJavaLangObjectNull = false;
                loginCallbacksJavaLangObjectNull = (loginCallbacks) != (null);
                if (loginCallbacksJavaLangObjectNull) {
                    loginCallbacks.onClose();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With bit 0x4 set, iconView gets number 2 (onNext), helpView 1 (onShow), loginButton 3
        // (onHide) and forgotPasswordView 4 (onClose), whatever the listener field names suggest.
        if ((dirtyFlags & 0x4L) != 0) {
            this.iconView.setOnClickListener(this.forgotClickListener);
            this.helpView.setOnClickListener(this.facialRecognitionClickListener);
            this.loginButton.setOnClickListener(this.backClickListener);
            this.forgotPasswordView.setOnClickListener(this.loginClickListener);
        }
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
            // Replaces the flags instead of OR-ing into them, so a pending 0x1 is dropped. That
            // has no effect, since 0x1 drives nothing in executeBindings.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

}
