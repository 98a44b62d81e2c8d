/*
 * Abstract base for a free-resources layout binding. It holds five view references passed in by a
 * subclass constructor, plus a resourcesModel field that subclasses can read and set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talnotia.api.pojo.helperpojo.HomePageFreeResourcesHelperModel;

public abstract class FreeResourcesBinding extends ViewDataBinding {

    /**
     * The field is protected and not final, so a subclass setter can replace it. It starts as
     * null.
     */
    protected HomePageFreeResourcesHelperModel resourcesModel;
    public final ProgressBar progressBar;
    public final ImageView imageView;
    public final ConstraintLayout container;
    public final TextView titleView;
    public final TextView subtitleView;

    protected FreeResourcesBinding(Object bindingComponent, View view, int numbOfBoundVar,
                                   ProgressBar progressBar,
                                   ImageView imageView,
                                   ConstraintLayout container,
                                   TextView titleView,
                                   TextView subtitleView) {

        // The third argument is the local field count, which ViewDataBinding uses to size its
        // observer tracking.
        super(bindingComponent, view, numbOfBoundVar);
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
