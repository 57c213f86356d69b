// Replacement for the unserved AndroidX databinding runtime: an observable value holder.
package androidx.databinding;

import java.io.Serializable;

/** Holds one value; set() with a different value tells the callbacks (property id 0). */
public class ObservableField<T> extends BaseObservable implements Serializable {
    private static final long serialVersionUID = 1L;

    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
