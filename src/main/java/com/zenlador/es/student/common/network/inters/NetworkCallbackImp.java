/*
 * Abstract base for network callbacks that adds an onComplete hook with an empty default, so
 * subclasses override it only when they need it.
 */
package com.zenlador.es.student.common.network.inters;

public abstract class NetworkCallbackImp implements NetworkCallback {

    public void onComplete(String response) {
    }

    public abstract void onSuccess(String response);

    public abstract void onFail(int code, String message);

}
