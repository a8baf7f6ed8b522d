// Stand-in for the app build's renamed Collectors.
package l.a.k0;

import java.util.List;
import java.util.Set;
import java.util.stream.Collector;
import java.util.stream.Collectors;

public final class d0 {
    private d0() {
    }

    /** toList */
    public static <T> Collector<T, ?, List<T>> c() {
        return Collectors.toList();
    }

    /** toSet */
    public static <T> Collector<T, ?, Set<T>> f() {
        return Collectors.toSet();
    }
}
