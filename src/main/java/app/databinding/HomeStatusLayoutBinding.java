/*
 * Abstract base for a status layout. It exposes a guideline, four text views, a progress bar and a
 * footer text as final fields, which a subclass constructor sets once. It also keeps a protected
 * Mrc field that this constructor does not assign, so it starts out null.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.talnotia.api.pojo.response.homepage.Mrc;

public abstract class HomeStatusLayoutBinding extends ViewDataBinding {

    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView remainingText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final TextView footerText;

    /**
     * Non-final and left unassigned here, so a subclass may set or replace it at any time.
     */
    protected Mrc homeMrc;

    /**
     * The parameters are stored under the same names as declared; a subclass must pass its mapped
     * views in exactly this order, since several share the TextView type and a swap would still
     * compile.
     */
    protected HomeStatusLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline guideline, TextView titleText, TextView subtitleText, TextView remainingText,
            ProgressBar progressBar, TextView unitText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.guideline = guideline;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.remainingText = remainingText;
        this.progressBar = progressBar;
        this.unitText = unitText;
        this.footerText = footerText;
    }
}
