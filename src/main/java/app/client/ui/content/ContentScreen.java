package app.client.ui.content;

/**
 * Marks a screen that makes content.
 */
public interface ContentScreen {
}
