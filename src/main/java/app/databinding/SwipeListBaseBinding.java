/*
 * Holds twenty-six views of one layout as public final fields: seven TextViews, three ImageViews,
 * six plain Views, four ConstraintLayouts, three FloatingActionButtons, a SwipeRefreshLayout, a
 * DiscreteScrollView and a LinearLayout. A subclass resolves each view and passes all of them to
 * the single constructor, which stores them in the order they are declared. The class adds no
 * behaviour beyond these references, so any logic lives in the code that holds the binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SwipeListBaseBinding extends ViewDataBinding {
  // views
  public final android.widget.TextView headerText;
  public final android.widget.ImageView iconImage;
  public final android.widget.TextView titleText;
  public final android.widget.TextView infoText;
  public final android.widget.TextView descriptionText;
  public final android.view.View dividerView;
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
  public final android.view.View bottomDivider;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
  public final android.widget.ImageView avatarImage;
  public final android.view.View footerDivider;
  /**
   * The three action buttons share one type, so swapping their constructor arguments still
   * compiles and silently rewires fabAdd, fabEdit and fabDelete.
   */
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabAdd;
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabEdit;
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabDelete;
  public final android.view.View dividerTop;
  public final android.widget.ImageView menuIcon;
  public final androidx.constraintlayout.widget.ConstraintLayout listLayout;
  public final com.yarolegovich.discretescrollview.DiscreteScrollView itemScroller;
  public final android.view.View separatorView;
  public final android.widget.LinearLayout itemsContainer;
  public final android.widget.TextView labelText;
  public final android.widget.TextView priceText;
  public final android.widget.TextView subtitleText;
  public final android.view.View spacerView;
  public final androidx.constraintlayout.widget.ConstraintLayout leftLayout;
  public final androidx.constraintlayout.widget.ConstraintLayout rightLayout;

  /**
   * The twenty-six positional parameters match the field order one for one. Runs of the same type,
   * such as the three buttons or the TextViews near the end, mean a misplaced argument compiles
   * and shows up only at runtime as the wrong view.
   */
  protected SwipeListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView headerText
        , android.widget.ImageView iconImage
        , android.widget.TextView titleText
        , android.widget.TextView infoText
        , android.widget.TextView descriptionText
        , android.view.View dividerView
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.view.View bottomDivider
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , android.widget.ImageView avatarImage
        , android.view.View footerDivider
        , com.google.android.material.floatingactionbutton.FloatingActionButton fabAdd
        , com.google.android.material.floatingactionbutton.FloatingActionButton fabEdit
        , com.google.android.material.floatingactionbutton.FloatingActionButton fabDelete
        , android.view.View dividerTop
        , android.widget.ImageView menuIcon
        , androidx.constraintlayout.widget.ConstraintLayout listLayout
        , com.yarolegovich.discretescrollview.DiscreteScrollView itemScroller
        , android.view.View separatorView
        , android.widget.LinearLayout itemsContainer
        , android.widget.TextView labelText
        , android.widget.TextView priceText
        , android.widget.TextView subtitleText
        , android.view.View spacerView
        , androidx.constraintlayout.widget.ConstraintLayout leftLayout
        , androidx.constraintlayout.widget.ConstraintLayout rightLayout
        ) {
    // The parent receives the binding component, the root view and the observed-field count before
    // any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.infoText = infoText;
    this.descriptionText = descriptionText;
    this.dividerView = dividerView;
    this.contentLayout = contentLayout;
    this.bottomDivider = bottomDivider;
    this.swipeRefresh = swipeRefresh;
    this.avatarImage = avatarImage;
    this.footerDivider = footerDivider;
    this.fabAdd = fabAdd;
    this.fabEdit = fabEdit;
    this.fabDelete = fabDelete;
    this.dividerTop = dividerTop;
    this.menuIcon = menuIcon;
    this.listLayout = listLayout;
    this.itemScroller = itemScroller;
    this.separatorView = separatorView;
    this.itemsContainer = itemsContainer;
    this.labelText = labelText;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.spacerView = spacerView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
  }
}
