// Stand-in for the unserved uni-app mini-program SDK (io.dcloud): outcome of releasing a .wgt
// package; code 1 is success, -1 failure (data then holds the reason).
package io.dcloud.feature.unimp.config;

public interface IUniMPReleaseCallBack {
    void onCallBack(int code, Object data);
}
