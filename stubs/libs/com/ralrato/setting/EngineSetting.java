// Stand-in for the unserved speech-engine SDK (com.ralrato): engine-wide settings, one per app.
package com.ralrato.setting;

import android.content.Context;

import com.ralrato.listener.OnInitEngineListener;

public class EngineSetting {
    private static EngineSetting instance;

    private int logLevel;
    private boolean vadEnabled;
    private OnInitEngineListener onInitEngineListener;

    private EngineSetting() {
    }

    public static synchronized EngineSetting getInstance(Context context) {
        if (instance == null) {
            instance = new EngineSetting();
        }
        return instance;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setVADEnabled(boolean vadEnabled) {
        this.vadEnabled = vadEnabled;
    }

    public boolean isVADEnabled() {
        return vadEnabled;
    }

    public void setOnInitEngineListener(OnInitEngineListener listener) {
        this.onInitEngineListener = listener;
    }

    public OnInitEngineListener getOnInitEngineListener() {
        return onInitEngineListener;
    }
}
