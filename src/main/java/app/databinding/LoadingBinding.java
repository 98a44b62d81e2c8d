/*
 * Abstract holder for a loading screen layout. It has a progress bar and message, an icon, title
 * and subtitle inside nested layouts, and a divider. A subclass passes each view it finds to the
 * constructor, which keeps them in public final fields. There are no variables or binding passes
 * here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final TextView messageView;
    public final ConstraintLayout contentLayout;
    public final ImageView iconView;
    public final ConstraintLayout cardLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View divider;

    /**
     * Three parameters share the ConstraintLayout type and three share TextView, so only argument
     * order tells rootLayout, contentLayout and cardLayout apart.
     */
    protected LoadingBinding(Object _bindingComponent, View root
            , int localFieldCount
            , ConstraintLayout rootLayout
            , ProgressBar progressBar
            , TextView messageView
            , ConstraintLayout contentLayout
            , ImageView iconView
            , ConstraintLayout cardLayout
            , TextView titleView
            , TextView subtitleView
            , View divider
    ) {
        super(_bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.messageView = messageView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.cardLayout = cardLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
    }

}
