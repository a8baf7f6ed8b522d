package app.feed.holders;

import java.util.function.Function;

/** Joins the prefix and the id with a slash. */
public final class PathFormatFunction implements Function {
    public final String prefix;

    public PathFormatFunction(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final Object apply(Object obj) {
        // For example, prefix "user" and id 42 give "user/42", and a null id gives "user/null".
        return String.format("%1$s/%2$s", prefix, (Long) obj);
    }
}
