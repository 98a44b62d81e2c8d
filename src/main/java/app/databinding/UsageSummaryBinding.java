/*
 * Holds typed references to a usage-summary screen: a spinner, an expandable list, text views, an
 * image, linear and constraint layouts, and plain views. The implementation subclass resolves each
 * one from its bindings array and passes it in. The constructor stores each once in a public final
 * field, so no reference changes after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class UsageSummaryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout calendarLayout;

  @NonNull
  public final TextView charged;

  @NonNull
  public final TextView dateOneView;

  @NonNull
  public final TextView dateTwoView;

  @NonNull
  public final View emptySpace;

  @NonNull
  public final View noDataFoundLayout;

  @NonNull
  public final TextView service;

  @NonNull
  public final ImageView spinnerArrowRight;

  @NonNull
  public final TextView spinnerHeading;

  @NonNull
  public final ConstraintLayout spinnerHolder;

  @NonNull
  public final Spinner spinnerPeriod;

  @NonNull
  public final LinearLayout summaryHeader;

  @NonNull
  public final TextView usage;

  @NonNull
  public final ExpandableListView usageSummaryList;

  @NonNull
  public final View viewBelowSpinner;

  /**
   * Parameters are in alphabetical order of field name, not layout or slot order, and callers must
   * match this list exactly. The many TextView and View parameters accept each other's arguments,
   * so a misplaced one compiles and binds the wrong view.
   */
  protected UsageSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout calendarLayout, TextView charged, TextView dateOneView,
      TextView dateTwoView, View emptySpace, View noDataFoundLayout, TextView service,
      ImageView spinnerArrowRight, TextView spinnerHeading, ConstraintLayout spinnerHolder,
      Spinner spinnerPeriod, LinearLayout summaryHeader, TextView usage,
      ExpandableListView usageSummaryList, View viewBelowSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarLayout = calendarLayout;
    this.charged = charged;
    this.dateOneView = dateOneView;
    this.dateTwoView = dateTwoView;
    this.emptySpace = emptySpace;
    this.noDataFoundLayout = noDataFoundLayout;
    this.service = service;
    this.spinnerArrowRight = spinnerArrowRight;
    this.spinnerHeading = spinnerHeading;
    this.spinnerHolder = spinnerHolder;
    this.spinnerPeriod = spinnerPeriod;
    this.summaryHeader = summaryHeader;
    this.usage = usage;
    this.usageSummaryList = usageSummaryList;
    this.viewBelowSpinner = viewBelowSpinner;
  }
}
