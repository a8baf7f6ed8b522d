// Stand-in for the renamed OnFailureListener of the Task that Google PAL answers with.
package i.l.a.e.o;

public interface d {
    void onFailure(Exception exception);
}
