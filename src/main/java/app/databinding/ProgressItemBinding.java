package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base of the activity_main layout, which holds no views with ids.
 */
public abstract class ProgressItemBinding extends ViewDataBinding {

    protected ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
