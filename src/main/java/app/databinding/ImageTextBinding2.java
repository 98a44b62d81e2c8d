/*
 * Base binding for a layout with an icon and a label that also carries one String variable, text.
 * setText is left to subclasses; CloseButtonBinding's version also marks the binding dirty.
 * getText returns the stored value, which is null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding2 extends ViewDataBinding {

    // views
    public final ImageView icon;
    // variables
    protected String text;
    public final TextView label;

    protected ImageTextBinding2(final Object bindingComponent, final View root,
                                int localFieldCount, final ImageView icon, final TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.label = label;
    }


    public abstract void setText(final String text);

    public String getText() {
        return text;
    }

}
