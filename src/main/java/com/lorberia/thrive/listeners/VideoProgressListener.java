/*
 * Receives integer playback progress updates and a completion signal.
 */
package com.lorberia.thrive.listeners;

public interface VideoProgressListener {
    void onCurrentProgress(int progress);
    void onComplete();
}
