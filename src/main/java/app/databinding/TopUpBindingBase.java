/*
 * Abstract binding base that stores a header view and a FragmentContainerView as public final
 * fields, set once by the protected constructor so callers can reach the fragment host directly.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class TopUpBindingBase extends ViewDataBinding {

    public final View headerLayout;

    public final FragmentContainerView topUpFragmentContainer;

    protected TopUpBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , View headerLayout
        , FragmentContainerView topUpFragmentContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.topUpFragmentContainer = topUpFragmentContainer;
    }

}
