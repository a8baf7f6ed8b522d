// Stand-in for the app build's renamed Function.
package l.a.j0;

public interface g_2<T, R> {
    R apply(T t);
}
