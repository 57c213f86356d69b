// Stand-in for the unserved uni-app mini-program SDK (io.dcloud): handle of an opened
// mini-program.
package io.dcloud.feature.sdk.Interface;

public interface IUniMP {
    String getAppid();

    boolean isRuning();

    /** Marks the mini-program as no longer running. */
    boolean closeUniMP();
}
