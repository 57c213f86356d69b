// Stand-in for the unserved uni-app mini-program SDK (io.dcloud): the mini-program's JS callback
// the host answers an event through. invoke answers once; invokeAndKeepAlive may answer again.
package io.dcloud.feature.unimp;

public interface DCUniMPJSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
