// Stand-in for the unserved speech-engine SDK (com.ralrato): whether STRecorder could open the
// microphone.
package com.ralrato.listener;

public interface OnSTRecorderListener {
    void onStart();

    void onStartRecordFail(String message);
}
