// Stand-in for the renamed OnSuccessListener of the Task that Google PAL answers with.
package i.l.a.e.o;

public interface e<T> {
    void onSuccess(T result);
}
