/*
 * Callback contract for network requests: a success body, or a failure code and message.
 */
package com.zenlador.es.student.common.network.inters;

public interface NetworkCallback {

    public void onSuccess(String response);

    public void onFail(int code, String message);

}
