/*
 * Base binding type that exposes the views of a discrete offers screen as public final fields: the
 * header, the empty-state view, the main container, the recycler view, the scroll view and four
 * arrow images. Callers reach these views through the fields instead of findViewById. The
 * constructor forwards the component, root and local field count to ViewDataBinding and then
 * stores each view. The subclass decides which mapped view goes into which parameter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.talnotia.widgets.supplementaryoffers.PackagesRecyclerView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public abstract class DiscreteOffersBinding extends ViewDataBinding {
  public final View headerLayout;

  public final ImageView arrowDownImage;

  public final ImageView arrowLeftImage;

  public final ImageView arrowRightImage;

  public final ImageView arrowUpImage;

  public final DiscreteScrollView discreteScrollView;

  public final PackagesRecyclerView offersRecyclerView;

  public final RelativeLayout mainView;

  public final View noDataFoundLayout;

  protected DiscreteOffersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerLayout, ImageView arrowDownImage, ImageView arrowLeftImage,
      ImageView arrowRightImage, ImageView arrowUpImage, DiscreteScrollView discreteScrollView,
      PackagesRecyclerView offersRecyclerView, RelativeLayout mainView, View noDataFoundLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.arrowDownImage = arrowDownImage;
    this.arrowLeftImage = arrowLeftImage;
    this.arrowRightImage = arrowRightImage;
    this.arrowUpImage = arrowUpImage;
    this.discreteScrollView = discreteScrollView;
    this.offersRecyclerView = offersRecyclerView;
    this.mainView = mainView;
    this.noDataFoundLayout = noDataFoundLayout;
  }
}
