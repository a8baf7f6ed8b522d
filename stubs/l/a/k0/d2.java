// Stand-in for the app build's renamed stream pipeline, over java.util.stream.
package l.a.k0;

import java.util.stream.Collector;
import java.util.stream.Stream;

import l.a.j0.d;
import l.a.j0.g_2;
import l.a.j0.n_2;
import l.a.t_2;

public class d2<T> implements p2<T> {
    private final Stream<T> stream;

    public d2(Stream<T> stream) {
        this.stream = stream;
    }

    @Override
    public void a(d<? super T> action) {
        stream.forEachOrdered(action::accept);
    }

    @Override
    public p2<T> b(n_2<? super T> predicate) {
        return new d2<>(stream.filter(predicate::test));
    }

    @Override
    public <R> p2<R> b(g_2<? super T, ? extends R> mapper) {
        return d(mapper);
    }

    @Override
    public t_2<T> c() {
        return t_2.h(stream.findFirst().orElse(null));
    }

    @Override
    public <R> p2<R> d(g_2<? super T, ? extends R> mapper) {
        return new d2<R>(stream.map(mapper::apply));
    }

    @Override
    public <R, A> R g(Collector<? super T, A, R> collector) {
        return stream.collect(collector);
    }

    /** anyMatch */
    public boolean B(n_2<? super T> predicate) {
        return stream.anyMatch(predicate::test);
    }
}
