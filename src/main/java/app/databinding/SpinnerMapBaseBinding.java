/*
 * Base binding that keeps sixteen views as final public fields. These are two spinner groups named
 * category and city, each with a holder, heading, spinner, arrow image and divider, plus a
 * guideline, a MapView and four text views. A subclass passes the found views in the constructor's
 * parameter order, which matches the field order. Many parameters share a type, so a swap still
 * compiles and shows up only as the wrong view behind a field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

public abstract class SpinnerMapBaseBinding extends ViewDataBinding {

    // views
    public final Spinner categorySpinner;
    public final Guideline centerGuideline;
    public final Spinner citySpinner;
    /**
     * No MapView methods are called here, so this class does nothing to drive the map's lifecycle.
     */
    public final com.google.android.gms.maps.MapView mapView;
    public final TextView nearestStoreTV;
    public final TextView nearestStoreValues2TV;
    public final TextView nearestStoreValues3TV;
    /**
     * This field is declared and passed after the 2 and 3 variants, so positional order does not
     * follow the number in the name.
     */
    public final TextView nearestStoreValuesTV;
    public final ImageView categoryArrow;
    public final ImageView cityArrow;
    public final TextView categoryHeading;
    public final TextView cityHeading;
    public final ConstraintLayout categoryHolder;
    public final ConstraintLayout cityHolder;
    public final View categoryDivider;
    public final View cityDivider;

    /**
     * For arrows, headings, holders and dividers, the parameters come in pairs for the two groups,
     * category first and city second.
     */
    protected SpinnerMapBaseBinding(final Object bindingComponent, final View root,
                                            final int localFieldCount, final Spinner categorySpinner,
                                            final Guideline centerGuideline, final Spinner citySpinner,
                                            final MapView mapView, final TextView nearestStoreTV,
                                            final TextView nearestStoreValues2TV, final TextView nearestStoreValues3TV,
                                            final TextView nearestStoreValuesTV, final ImageView categoryArrow,
                                            final ImageView cityArrow, final TextView categoryHeading,
                                            final TextView cityHeading, final ConstraintLayout categoryHolder,
                                            final ConstraintLayout cityHolder, final View categoryDivider,
                                            final View cityDivider) {
        super(bindingComponent, root, localFieldCount);
        this.categorySpinner = categorySpinner;
        this.centerGuideline = centerGuideline;
        this.citySpinner = citySpinner;
        this.mapView = mapView;
        this.nearestStoreTV = nearestStoreTV;
        this.nearestStoreValues2TV = nearestStoreValues2TV;
        this.nearestStoreValues3TV = nearestStoreValues3TV;
        this.nearestStoreValuesTV = nearestStoreValuesTV;
        this.categoryArrow = categoryArrow;
        this.cityArrow = cityArrow;
        this.categoryHeading = categoryHeading;
        this.cityHeading = cityHeading;
        this.categoryHolder = categoryHolder;
        this.cityHolder = cityHolder;
        this.categoryDivider = categoryDivider;
        this.cityDivider = cityDivider;
    }
}
