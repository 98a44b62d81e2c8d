/*
 * Abstract base exposing the tutorial screen's background layout, skip button and video view as
 * final fields, set once by the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

public abstract class TutorialVideoLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout backgroundLayout;
    @NonNull
    public final Button skipButton;
    /**
     * The exomedia VideoView, filled from the view with id tutorialsVideo.
     */
    @NonNull
    public final VideoView tutorialsVideo;

    protected TutorialVideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout backgroundLayout, Button skipButton, VideoView tutorialsVideo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundLayout = backgroundLayout;
        this.skipButton = skipButton;
        this.tutorialsVideo = tutorialsVideo;
    }
}
