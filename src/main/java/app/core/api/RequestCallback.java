/*
 * Receives a request's outcome, which CODESApiServiceImpl delivers on the main thread.
 */
package app.core.api;

public interface RequestCallback {
    void onResponse(RequestResult result);
}
