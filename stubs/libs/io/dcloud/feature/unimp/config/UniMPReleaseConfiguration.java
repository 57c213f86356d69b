// Stand-in for the unserved uni-app mini-program SDK (io.dcloud): which .wgt package to release.
package io.dcloud.feature.unimp.config;

public class UniMPReleaseConfiguration {
    /** Path of the .wgt file (a zip of the mini-program) on this device. */
    public String wgtPath;
}
