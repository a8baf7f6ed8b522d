package app.core.data.navigation.form;

/**
 * A screen of text: a title over its details.
 */
public class DetailsScreen {
    public final String title;
    public final String details;

    public DetailsScreen(String title, String details) {
        this.title = title;
        this.details = details;
    }
}
