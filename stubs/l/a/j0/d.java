// Stand-in for the app build's renamed Consumer.
package l.a.j0;

public interface d<T> {
    void accept(T t);
}
