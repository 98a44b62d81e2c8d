/*
 * Abstract binding base that stores the sixteen views of a filter layout as public final fields,
 * assigned once by the protected constructor. It holds no variables, so all binding state lives in
 * ViewDataBinding and the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StoreFilterBindingBase extends ViewDataBinding {

    public final Spinner catogerySpinner;

    /**
     * A ConstraintLayout Guideline, which positions other views and draws nothing itself.
     */
    public final androidx.constraintlayout.widget.Guideline centerHorizontal;

    public final Spinner citySpinner;

    public final ImageView noDataFoundImage;

    public final androidx.constraintlayout.widget.ConstraintLayout noDataFoundLayout;

    public final TextView selectCatgogery;

    public final TextView selectCityTV;

    public final ImageView spinnerArrowRight;

    /**
     * Names ending in a doubled letter pair with the same name minus that letter, for example
     * spinnerArrowRight and spinnerArrowRightt, forming the second spinner group.
     */
    public final ImageView spinnerArrowRightt;

    public final TextView spinnerHeading;

    public final TextView spinnerHeadingg;

    public final androidx.constraintlayout.widget.ConstraintLayout spinnerHolder;

    public final androidx.constraintlayout.widget.ConstraintLayout spinnerHolderr;

    /**
     * An ExpandableListView, so its adapter must supply groups and children rather than a flat
     * list.
     */
    public final ExpandableListView storelist;

    public final View viewBelowSpinner;

    public final View viewBelowSpinnerr;

    /**
     * Parameters come in alphabetical order by name, matching the field declarations. Several
     * neighbours share a type, such as the two Spinners or the paired arrow ImageViews, so a
     * swapped argument compiles and stores the wrong view.
     */
    protected StoreFilterBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , Spinner catogerySpinner
        , androidx.constraintlayout.widget.Guideline centerHorizontal
        , Spinner citySpinner
        , ImageView noDataFoundImage
        , androidx.constraintlayout.widget.ConstraintLayout noDataFoundLayout
        , TextView selectCatgogery
        , TextView selectCityTV
        , ImageView spinnerArrowRight
        , ImageView spinnerArrowRightt
        , TextView spinnerHeading
        , TextView spinnerHeadingg
        , androidx.constraintlayout.widget.ConstraintLayout spinnerHolder
        , androidx.constraintlayout.widget.ConstraintLayout spinnerHolderr
        , ExpandableListView storelist
        , View viewBelowSpinner
        , View viewBelowSpinnerr
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.catogerySpinner = catogerySpinner;
        this.centerHorizontal = centerHorizontal;
        this.citySpinner = citySpinner;
        this.noDataFoundImage = noDataFoundImage;
        this.noDataFoundLayout = noDataFoundLayout;
        this.selectCatgogery = selectCatgogery;
        this.selectCityTV = selectCityTV;
        this.spinnerArrowRight = spinnerArrowRight;
        this.spinnerArrowRightt = spinnerArrowRightt;
        this.spinnerHeading = spinnerHeading;
        this.spinnerHeadingg = spinnerHeadingg;
        this.spinnerHolder = spinnerHolder;
        this.spinnerHolderr = spinnerHolderr;
        this.storelist = storelist;
        this.viewBelowSpinner = viewBelowSpinner;
        this.viewBelowSpinnerr = viewBelowSpinnerr;
    }

}
