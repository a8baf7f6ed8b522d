// Stand-in for the renamed Task that Google PAL answers with: a result to come, handed to its
// listeners in the order they were added once the task completes (at once if it already has).
package i.l.a.e.o;

import java.util.ArrayList;
import java.util.List;

public class g_2<T> {
    private final List<Object> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    /** addOnSuccessListener */
    public g_2<T> f(e<? super T> listener) {
        return add(listener);
    }

    /** addOnCompleteListener */
    public g_2<T> b(c<T> listener) {
        return add(listener);
    }

    /** addOnFailureListener */
    public g_2<T> d(d listener) {
        return add(listener);
    }

    /** Completes the task with its result, or with the exception that failed it. */
    public void complete(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
        complete = true;
        for (Object listener : listeners) {
            call(listener);
        }
    }

    private g_2<T> add(Object listener) {
        listeners.add(listener);
        if (complete) {
            call(listener);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    private void call(Object listener) {
        if (listener instanceof e && exception == null) {
            ((e<T>) listener).onSuccess(result);
        } else if (listener instanceof d && exception != null) {
            ((d) listener).onFailure(exception);
        } else if (listener instanceof c) {
            ((c<T>) listener).onComplete(this);
        }
    }
}
