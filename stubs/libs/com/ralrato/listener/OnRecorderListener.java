// Stand-in for the unserved speech-engine SDK (com.ralrato): the detailed form of a scored
// recording's progress. onRecordEnd comes when the microphone stops, onScore with the result JSON
// right after; onStartRecordFail when the microphone cannot be opened.
package com.ralrato.listener;

public abstract class OnRecorderListener {
    public abstract void onStart();

    public abstract void onStartRecordFail(String message);

    public abstract void onPause();

    /** Milliseconds recorded so far and the current volume (0-100). */
    public abstract void onTick(long millis, double volume);

    public abstract void onRecordEnd();

    public abstract void onRecording(int speechState, int volume);

    public abstract void onScore(String result);
}
