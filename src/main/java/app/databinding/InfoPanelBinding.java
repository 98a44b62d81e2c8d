/*
 * Abstract holder for an information panel layout. It has titles, values, labels and captions as
 * TextViews, many icons as ImageViews, a scroll container and five separator views. Its only job
 * is to keep the references a subclass finds in the inflated layout, as public final fields, so
 * callers reach views directly without lookups. The observed-field count goes straight to
 * ViewDataBinding, and no variables, setters or binding passes are defined here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InfoPanelBinding extends ViewDataBinding {

    public final TextView titleView;
    public final ImageView iconView;
    public final TextView valueView;
    public final ImageView leftIconView;
    public final ImageView rightIconView;
    public final ImageView actionIconView;
    public final TextView labelView;
    public final ImageView labelIconView;
    public final TextView detailView;
    public final ImageView detailIconView;
    public final ImageView footerIconView;
    public final TextView footerView;
    public final ImageView footerBadgeIconView;
    public final ImageView footerBadgeView;
    public final ScrollView scrollContainer;
    /**
     * The five separators are plain Views; only their position in the argument list tells them
     * apart.
     */
    public final View separatorOne;
    public final TextView captionOne;
    public final TextView captionTwo;
    public final TextView captionThree;
    public final View separatorTwo;
    public final TextView captionFour;
    public final TextView captionFive;
    public final View separatorThree;
    public final View separatorFour;
    public final View separatorFive;

    /**
     * Twenty-five views follow the field count, in declaration order. Many parameters share the
     * TextView, ImageView or View type, so a subclass that passes two of them in the wrong order
     * still compiles and simply wires the wrong view to a field. Only the ScrollView has a type no
     * other parameter uses.
     */
    protected InfoPanelBinding(Object _bindingComponent, View root
            , int localFieldCount
            , TextView titleView
            , ImageView iconView
            , TextView valueView
            , ImageView leftIconView
            , ImageView rightIconView
            , ImageView actionIconView
            , TextView labelView
            , ImageView labelIconView
            , TextView detailView
            , ImageView detailIconView
            , ImageView footerIconView
            , TextView footerView
            , ImageView footerBadgeIconView
            , ImageView footerBadgeView
            , ScrollView scrollContainer
            , View separatorOne
            , TextView captionOne
            , TextView captionTwo
            , TextView captionThree
            , View separatorTwo
            , TextView captionFour
            , TextView captionFive
            , View separatorThree
            , View separatorFour
            , View separatorFive
    ) {
        super(_bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.valueView = valueView;
        this.leftIconView = leftIconView;
        this.rightIconView = rightIconView;
        this.actionIconView = actionIconView;
        this.labelView = labelView;
        this.labelIconView = labelIconView;
        this.detailView = detailView;
        this.detailIconView = detailIconView;
        this.footerIconView = footerIconView;
        this.footerView = footerView;
        this.footerBadgeIconView = footerBadgeIconView;
        this.footerBadgeView = footerBadgeView;
        this.scrollContainer = scrollContainer;
        this.separatorOne = separatorOne;
        this.captionOne = captionOne;
        this.captionTwo = captionTwo;
        this.captionThree = captionThree;
        this.separatorTwo = separatorTwo;
        this.captionFour = captionFour;
        this.captionFive = captionFive;
        this.separatorThree = separatorThree;
        this.separatorFour = separatorFour;
        this.separatorFive = separatorFive;
    }

}
