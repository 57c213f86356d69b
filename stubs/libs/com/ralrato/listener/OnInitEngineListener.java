// Stand-in for the unserved speech-engine SDK (com.ralrato): progress of engine start-up.
package com.ralrato.listener;

public interface OnInitEngineListener {
    void onStartInitEngine();

    void onInitEngineSuccess();

    void onInitEngineFailed(String message);
}
