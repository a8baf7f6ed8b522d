// Stand-in for the app build's renamed Optional: a value that may be absent, held in the public field a.
package l.a;

import java.util.function.Supplier;

import l.a.j0.g_2;
import l.a.j0.n_2;

public final class t_2<T> {
    public static final t_2<?> b = new t_2<>(null);

    public final T a;

    private t_2(T value) {
        this.a = value;
    }

    /** ofNullable */
    @SuppressWarnings("unchecked")
    public static <T> t_2<T> h(T value) {
        return value == null ? (t_2<T>) b : new t_2<>(value);
    }

    /** of */
    public static <T> t_2<T> g(T value) {
        if (value == null) throw new NullPointerException();
        return new t_2<>(value);
    }

    /** map */
    public <R> t_2<R> f(g_2<? super T, ? extends R> mapper) {
        return a == null ? h(null) : h(mapper.apply(a));
    }

    /** flatMap */
    @SuppressWarnings("unchecked")
    public <R> t_2<R> b(g_2<? super T, t_2<R>> mapper) {
        return a == null ? (t_2<R>) b : mapper.apply(a);
    }

    /** filter */
    public t_2<T> a(n_2<? super T> predicate) {
        return a != null && predicate.test(a) ? this : h(null);
    }

    /** or */
    @SuppressWarnings("unchecked")
    public t_2<T> i(Supplier<? extends t_2<? extends T>> other) {
        return a != null ? this : (t_2<T>) other.get();
    }

    /** orElse */
    public T j(T other) {
        return a != null ? a : other;
    }

    /** isPresent */
    public boolean e() {
        return a != null;
    }

    /** get */
    public T c() {
        if (a == null) throw new java.util.NoSuchElementException("No value present");
        return a;
    }
}
