// Stand-in for the app build's renamed lifecycle Observer: onChanged hands the value to a.
package h.s;

import androidx.lifecycle.Observer;

public interface u_2<T> extends Observer<T> {
    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
