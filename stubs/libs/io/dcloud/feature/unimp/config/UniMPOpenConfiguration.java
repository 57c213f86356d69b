// Stand-in for the unserved uni-app mini-program SDK (io.dcloud): how to open a mini-program;
// path is the page (with query) to start at.
package io.dcloud.feature.unimp.config;

public class UniMPOpenConfiguration {
    public String path;
}
