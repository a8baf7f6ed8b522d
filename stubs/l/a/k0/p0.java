// Stand-in for the app build's renamed IntStream, over java.util.stream.
package l.a.k0;

import java.util.stream.IntStream;

import l.a.j0.g_2;

public class p0 {
    private final IntStream stream;

    public p0(IntStream stream) {
        this.stream = stream;
    }

    /** mapToObj */
    public <R> p2<R> C(g_2<Integer, ? extends R> mapper) {
        return new d2<R>(stream.mapToObj(mapper::apply));
    }
}
