/*
 * Stand-in for OnErrorListener of the ExoMedia library (com.devbrackets.android:exomedia), whose
 * served version lacks the VideoView API this app calls. Written for this app from its call sites.
 */
package com.devbrackets.android.exomedia.listener;

/** Told when playback fails; returns whether the error was handled. */
public interface OnErrorListener {
    boolean onError(Exception e);
}
