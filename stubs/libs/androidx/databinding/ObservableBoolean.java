// Replacement for the unserved AndroidX databinding runtime: an observable boolean.
package androidx.databinding;

import java.io.Serializable;

/** Holds one boolean; set() with a different value tells the callbacks (property id 0). */
public class ObservableBoolean extends BaseObservable implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
