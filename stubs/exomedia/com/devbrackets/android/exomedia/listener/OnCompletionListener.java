/*
 * Stand-in for OnCompletionListener of the ExoMedia library (com.devbrackets.android:exomedia),
 * whose served version lacks the VideoView API this app calls. Written for this app from its call
 * sites.
 */
package com.devbrackets.android.exomedia.listener;

/** Told when the video has played to its end. */
public interface OnCompletionListener {
    void onCompletion();
}
