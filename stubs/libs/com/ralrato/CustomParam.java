// Stand-in for the unserved speech-engine SDK (com.ralrato): an extra key/value added to a
// scoring request.
package com.ralrato;

import java.io.Serializable;

public class CustomParam implements Serializable {
    private final String key;
    private final Object value;

    public CustomParam(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
