// Replacement for the unserved AndroidX databinding runtime: an observable int.
package androidx.databinding;

import java.io.Serializable;

/** Holds one int; set() with a different value tells the callbacks (property id 0). */
public class ObservableInt extends BaseObservable implements Serializable {
    private static final long serialVersionUID = 1L;

    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
