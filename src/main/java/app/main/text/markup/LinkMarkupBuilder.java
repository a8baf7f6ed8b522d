package app.main.text.markup;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the markup of a link from its "text" and "link" values: an HTML anchor that
 * ViewUtils.linkifyText makes tappable.
 */
public class LinkMarkupBuilder {
    private final Map<String, String> values = new HashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    @Override
    public String toString() {
        return "<a href=\"" + TextUtils.htmlEncode(String.valueOf(values.get("link"))) + "\">"
                + TextUtils.htmlEncode(String.valueOf(values.get("text"))) + "</a>";
    }
}
