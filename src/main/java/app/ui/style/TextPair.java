package app.ui.style;

/**
 * Pair of strings; the third constructor argument is ignored.
 */
public class TextPair {
    /**
     * The field names differ from the parameters: first holds first and second holds last.
     */
    public TextPair(String first, String last, String fieldName) {
        this.first = first;
        this.second = last;
    }

    public String first;
    public String second;

}
