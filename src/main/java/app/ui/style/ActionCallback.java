/*
 * Callback with a completion signal and a signal that carries a string result.
 */
package app.ui.style;

public interface ActionCallback {
    void onDone();
    void onResult(String result);
}
