/*
 * Wraps an already inflated header view. bind looks up six children by id under the given root and
 * passes them, with the root itself, to the private constructor, and getRoot later returns that
 * same root. Nothing is kept beyond these final fields, so calling bind again on the same view
 * creates a new object with new lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.nar.ecare.R;

/**
 * The screen header included by the settings layout (headerLayout): back icon, bubble strip,
 * register button, terms box, title and logo, each found once by id under the header's root.
 */
public final class HeaderViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView iconBack;
    @NonNull
    public final ImageView bubbleStripImageView;
    /**
     * It is typed as plain View, so the lookup accepts whatever widget class the layout uses for
     * this id.
     */
    @NonNull
    public final View registerBtn;
    @NonNull
    public final View termsBox;
    @NonNull
    public final TextView screenTitle;
    @NonNull
    public final ImageView logo;

    private HeaderViewBinding(@NonNull View rootView, @NonNull ImageView iconBack,
                              @NonNull ImageView bubbleStripImageView, @NonNull View registerBtn,
                              @NonNull View termsBox, @NonNull TextView screenTitle, @NonNull ImageView logo) {
        this.rootView = rootView;
        this.iconBack = iconBack;
        this.bubbleStripImageView = bubbleStripImageView;
        this.registerBtn = registerBtn;
        this.termsBox = termsBox;
        this.screenTitle = screenTitle;
        this.logo = logo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderViewBinding bind(@NonNull View rootView) {
        // Each findViewById searches only the subtree under rootView.
        return new HeaderViewBinding(rootView,
                rootView.findViewById(R.id.iconBack),
                rootView.findViewById(R.id.bubbleStripImageView),
                rootView.findViewById(R.id.registerBtn),
                rootView.findViewById(R.id.termsBox),
                rootView.findViewById(R.id.screenTitle),
                rootView.findViewById(R.id.logo));
    }
}
