// Stand-in for the unserved uni-app mini-program SDK (io.dcloud): receives the events a running
// mini-program sends to the host app; the host answers through the callback.
package io.dcloud.feature.sdk.Interface;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public interface IOnUniMPEventCallBack {
    void onUniMPEventReceive(String appid, String event, Object data, DCUniMPJSCallback callback);
}
