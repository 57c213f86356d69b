// Stand-in for the unserved speech-engine SDK (com.ralrato): progress and result of one scored
// recording. onRecording gets the speech state (0 before speech is heard, 1 once it is, 2 when
// voice activity detection has ended the take) and the input volume (0-100); onRecordEnd gets the
// engine's result JSON.
package com.ralrato.listener;

public interface OnRecordListener {
    void onRecordStart();

    void onRecording(int speechState, int volume);

    void onRecordEnd(String result);
}
