/*
 * Abstract holder for a home screen layout with a header area, title and subtitle, two buttons,
 * icons, a content area and a tab strip. A subclass looks up each view and passes it to the
 * constructor. The constructor stores them in public final fields and hands the observed-field
 * count to ViewDataBinding. No variables or binding logic live here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class HomeBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final Button leftButton;
    public final Button rightButton;
    public final View divider;
    public final TextView subtitleView;
    public final ConstraintLayout headerLayout;
    public final ImageView iconView;
    public final ConstraintLayout contentLayout;
    public final LinearLayout tabContainer;
    public final TabLayout tabLayout;
    public final ImageView bottomIconView;

    /**
     * Parameters arrive in field declaration order. Several share a type, such as the two Buttons
     * and three ConstraintLayouts, so a subclass that swaps two of them still compiles but wires
     * the wrong view to the field.
     */
    protected HomeBinding(Object _bindingComponent, View root
            , int localFieldCount
            , ConstraintLayout rootLayout
            , TextView titleView
            , Button leftButton
            , Button rightButton
            , View divider
            , TextView subtitleView
            , ConstraintLayout headerLayout
            , ImageView iconView
            , ConstraintLayout contentLayout
            , LinearLayout tabContainer
            , TabLayout tabLayout
            , ImageView bottomIconView
    ) {
        super(_bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.divider = divider;
        this.subtitleView = subtitleView;
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.bottomIconView = bottomIconView;
    }

}
