/*
 * Holds final references to the parts of one layout: a button, a logo image, a StepsView, a
 * container for fragments and a nested header binding, all handed in once by a subclass
 * constructor. The header is a binding rather than a view, so its widgets are reached through its
 * own fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import io.canner.stepsview.StepsView;

public abstract class StepsBindingBase extends ViewDataBinding {
  @NonNull
  public final Button nextButton;

  @NonNull
  public final ActionBarBaseBinding header;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final StepsView stepsView;

  protected StepsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button nextButton, ActionBarBaseBinding header, ImageView logoImage,
      FragmentContainerView fragmentContainer, StepsView stepsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.header = header;
    this.logoImage = logoImage;
    this.fragmentContainer = fragmentContainer;
    this.stepsView = stepsView;
  }
}
