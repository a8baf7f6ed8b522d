// Stand-in for the app build's renamed stream entry points, over java.util.stream.
package k.c.y;

import java.util.Collection;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import l.a.k0.d2;
import l.a.k0.p0;
import l.a.k0.p2;

public final class a {
    private a() {
    }

    /** stream of a collection */
    public static <T> p2<T> D1(Collection<T> collection) {
        return new d2<>(collection.stream());
    }

    /** stream of ints */
    public static p0 b1(int... values) {
        return new p0(IntStream.of(values));
    }

    /** empty stream */
    public static <T> p2<T> Z() {
        return new d2<>(Stream.empty());
    }
}
