package callback;

import android.view.View;

/**
 * A binding's click listener: forwards the click to its binding with the number of the view that
 * was clicked, so one handler in the binding serves all of its clickable views.
 */
public final class BindingClickCallbackImpl implements View.OnClickListener {

    final ClickHandler mListener;
    final int mSourceId;

    public BindingClickCallbackImpl(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface ClickHandler {
        void onClick(int sourceId, View callbackArg_0);
    }
}
