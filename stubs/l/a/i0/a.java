// Stand-in for the app build's renamed emitter: receives a value, an error or completion.
package l.a.i0;

public interface a<T> {
    /** onError */
    void e(Throwable error);

    /** onNext */
    void g(T value);

    /** onComplete */
    void j();
}
