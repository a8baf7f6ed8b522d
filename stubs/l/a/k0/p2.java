// Stand-in for the app build's renamed Stream.
package l.a.k0;

import java.util.stream.Collector;

import l.a.j0.d;
import l.a.j0.g_2;
import l.a.j0.n_2;
import l.a.t_2;

public interface p2<T> {
    /** forEach */
    void a(d<? super T> action);

    /** filter */
    p2<T> b(n_2<? super T> predicate);

    /** map */
    <R> p2<R> b(g_2<? super T, ? extends R> mapper);

    /** findFirst */
    t_2<T> c();

    /** map */
    <R> p2<R> d(g_2<? super T, ? extends R> mapper);

    /** collect */
    <R, A> R g(Collector<? super T, A, R> collector);
}
