// Stand-in for the data-binding runtime: see ViewDataBinding.
package androidx.databinding;

import java.util.Objects;

public class ObservableField<T> extends BaseObservable {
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
        // Skips equal values; the library compares references only.
        if (!Objects.equals(value, mValue)) {
            mValue = value;
            notifyChange();
        }
    }
}
