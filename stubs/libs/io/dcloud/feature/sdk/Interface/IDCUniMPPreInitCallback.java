// Stand-in for the unserved uni-app mini-program SDK (io.dcloud): told when the host is ready.
package io.dcloud.feature.sdk.Interface;

public interface IDCUniMPPreInitCallback {
    void onInitFinished(boolean success);
}
