/*
 * Holds a nested ActionBarBaseBinding, a logo ImageView, a FragmentContainerView and a StepsView.
 * The protected constructor stores them after passing the binding component, root and local field
 * count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import io.canner.stepsview.StepsView;

public abstract class StepsFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ActionBarBaseBinding headerBinding;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final FragmentContainerView navHostFragment;
    @NonNull
    public final StepsView stepView;

    /**
     * The nested binding arrives as headerContainer and is stored as headerBinding. The other
     * three arguments keep their names.
     */
    protected StepsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ActionBarBaseBinding headerContainer, ImageView ivLogo,
                                   FragmentContainerView navHostFragment, StepsView stepView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBinding = headerContainer;
        this.ivLogo = ivLogo;
        this.navHostFragment = navHostFragment;
        this.stepView = stepView;
    }
}
