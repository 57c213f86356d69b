/*
 * Wraps a native encoder handle obtained from SkEgn and tracks whether it is still usable, so
 * encode calls stop reaching native code once the wrapper is released. status is 1 after either
 * constructor and 2 after release, and isRelease() treats any status other than 1 as released.
 */
package com.zenlador.es.student.bean;

import com.ralrato.SkEgn;
import com.zenlador.es.student.common.node.PLog;

public class OpusZip {

    public final long nativeObj;
    private volatile boolean isRelease = false;
    private volatile int status = 0;

    public OpusZip() {
        nativeObj = SkEgn.skegn_encode_new(1);
        status = 1;
        PLog.e("OpusZip skegn_encode_new" + nativeObj);
    }

    /**
     * Rejects a 0 handle with UnsupportedOperationException before storing it.
     */
    public OpusZip(long nativeObj) {
        if (nativeObj == 0)
            throw new UnsupportedOperationException("Native object address is NULL");
        this.nativeObj = nativeObj;
        status = 1;
        PLog.e("OpusZip skegn_encode_new" + nativeObj);
    }

    public boolean isRelease() {
        if (status != 1) return true;
        return isRelease;
    }

    /**
     * Returns 0 without calling native code once released; otherwise it returns the native call's
     * result.
     */
    public int encodeStart(byte[] out, int size) {
        if (isRelease()) return 0;
        return SkEgn.skegn_encode_start(nativeObj, out, size);
    }

    public int encodeAppend(byte[] output, int pos, int len, byte[] out, int size) {
        if (isRelease()) return 0;
        return SkEgn.skegn_encode_append(nativeObj, output, pos, len, out, size);
    }


    /**
     * Only the first call changes state; later calls skip the block and return the flag, which is
     * by then true.
     */
    public boolean release() {
        if (!isRelease()) {
            PLog.e("OpusZip no skegn_delete" + nativeObj);
            isRelease = true;
            status = 2;
            if (nativeObj == 0) return true;
            if (status != 1) return true;
            SkEgn.skegn_encode_delete(nativeObj);
        }
        return isRelease;
    }
}
