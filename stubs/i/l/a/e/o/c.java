// Stand-in for the renamed OnCompleteListener of the Task that Google PAL answers with.
package i.l.a.e.o;

public interface c<T> {
    void onComplete(g_2<T> task);
}
