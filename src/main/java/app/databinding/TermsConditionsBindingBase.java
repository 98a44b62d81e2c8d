/*
 * Holds final references to the views of one layout: a Group, a header view, a heading label, a
 * web view and two plain views, set once by a subclass constructor. The Group lets a caller change
 * the visibility of the views it references in one call, while each view stays reachable through
 * its own field.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class TermsConditionsBindingBase extends ViewDataBinding {
  @NonNull
  public final Group dataGroup;

  @NonNull
  public final View headerLayout;

  @NonNull
  public final TextView headingLabel;

  @NonNull
  public final View noDataFoundLayout;

  @NonNull
  public final WebView termsConditionsWebView;

  @NonNull
  public final View dividerView;

  protected TermsConditionsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Group dataGroup, View headerLayout, TextView headingLabel, View noDataFoundLayout,
      WebView termsConditionsWebView, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataGroup = dataGroup;
    this.headerLayout = headerLayout;
    this.headingLabel = headingLabel;
    this.noDataFoundLayout = noDataFoundLayout;
    this.termsConditionsWebView = termsConditionsWebView;
    this.dividerView = dividerView;
  }
}
