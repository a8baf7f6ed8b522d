// Stand-in for the app build's renamed Predicate.
package l.a.j0;

public interface n_2<T> {
    boolean test(T t);
}
