/*
 * Exposes sixteen views of one layout as public final fields: TextViews, ImageViews, a Button,
 * ConstraintLayouts, a RecyclerView, a Material TextInputLayout with a TextInputEditText, and
 * plain Views. A subclass resolves each view and passes it to the single constructor, which stores
 * them once. Because every field is final, a binding instance refers to one inflated layout for
 * its whole life.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FnfNumbersBaseBinding extends ViewDataBinding {
  // views
  public final android.widget.TextView addHeading;
  public final android.widget.ImageView addNumberIcon;
  public final android.widget.Button clearAll;
  public final android.widget.TextView description;
  public final android.widget.TextView fnfCount;
  public final androidx.constraintlayout.widget.ConstraintLayout fnfNumbersDataHolder;
  public final androidx.recyclerview.widget.RecyclerView fnfRecycler;
  public final android.widget.TextView fnfTv;
  public final android.view.View headerLayout;
  public final androidx.constraintlayout.widget.ConstraintLayout inputLayout;
  public final com.google.android.material.textfield.TextInputLayout mobileNumberTIL;
  public final android.widget.ImageView noDataFoundImage;
  public final androidx.constraintlayout.widget.ConstraintLayout noDataFoundLayout;
  public final com.google.android.material.textfield.TextInputEditText userNameET;
  public final android.view.View view1;
  public final android.view.View view2;

  /**
   * Parameters follow the alphabetical order of the field names, not their place in the layout.
   * Several neighbours share a type (TextView, ConstraintLayout, View), so two swapped arguments
   * still compile and bind the wrong view.
   */
  protected FnfNumbersBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView addHeading
        , android.widget.ImageView addNumberIcon
        , android.widget.Button clearAll
        , android.widget.TextView description
        , android.widget.TextView fnfCount
        , androidx.constraintlayout.widget.ConstraintLayout fnfNumbersDataHolder
        , androidx.recyclerview.widget.RecyclerView fnfRecycler
        , android.widget.TextView fnfTv
        , android.view.View headerLayout
        , androidx.constraintlayout.widget.ConstraintLayout inputLayout
        , com.google.android.material.textfield.TextInputLayout mobileNumberTIL
        , android.widget.ImageView noDataFoundImage
        , androidx.constraintlayout.widget.ConstraintLayout noDataFoundLayout
        , com.google.android.material.textfield.TextInputEditText userNameET
        , android.view.View view1
        , android.view.View view2
        ) {
    // localFieldCount tells ViewDataBinding how many observable slots to reserve;
    // FnfNumbersBinding passes 0 because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.addHeading = addHeading;
    this.addNumberIcon = addNumberIcon;
    this.clearAll = clearAll;
    this.description = description;
    this.fnfCount = fnfCount;
    this.fnfNumbersDataHolder = fnfNumbersDataHolder;
    this.fnfRecycler = fnfRecycler;
    this.fnfTv = fnfTv;
    this.headerLayout = headerLayout;
    this.inputLayout = inputLayout;
    this.mobileNumberTIL = mobileNumberTIL;
    this.noDataFoundImage = noDataFoundImage;
    this.noDataFoundLayout = noDataFoundLayout;
    this.userNameET = userNameET;
    this.view1 = view1;
    this.view2 = view2;
  }
}
