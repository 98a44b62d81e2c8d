/*
 * Small working replacement for VideoView of the ExoMedia library
 * (com.devbrackets.android:exomedia), whose served version (5.0.0) lacks the API this app calls
 * (setVideoURI among others). Written for this app from its call sites, with only the members the
 * app calls. It plays through Android's own android.widget.VideoView (MediaPlayer).
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

/** A FrameLayout holding an android.widget.VideoView, centred, keeping the video's aspect ratio. */
public class VideoView extends FrameLayout {

    private final android.widget.VideoView videoView;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new android.widget.VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
    }

    /** Sets the video to play and starts preparing it; the OnPreparedListener hears when it is ready. */
    public void setVideoURI(Uri uri) {
        videoView.setVideoURI(uri);
    }

    public void start() {
        videoView.start();
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        videoView.setOnPreparedListener(listener == null ? null : mp -> listener.onPrepared());
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        videoView.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion());
    }

    public void setOnErrorListener(OnErrorListener listener) {
        videoView.setOnErrorListener(listener == null ? null : (mp, what, extra) ->
                listener.onError(new Exception("MediaPlayer error " + what + " (" + extra + ")")));
    }
}
