package adapters;

import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The text adapters the binding classes call: TextViewBindingAdapter's setText, getTextString and
 * setTextWatcher, and the two other names some bindings use for the last two.
 */
public class BindingAdapters extends TextViewBindingAdapter {

    public static String getText(TextView view) {
        return getTextString(view);
    }

    public static void addTextChangedListener(TextView view, BeforeTextChanged before, OnTextChanged on,
                                              AfterTextChanged after, InverseBindingListener textAttrChanged) {
        setTextWatcher(view, before, on, after, textAttrChanged);
    }
}
