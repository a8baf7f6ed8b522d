package app.core.api;

/**
 * A callback that takes the request's outcome as a Result; a ResponseHandler hands it on.
 */
public interface ResultCallback extends RequestCallback {
    void onResponse(Result result);

    @Override
    default void onResponse(RequestResult result) {
        onResponse(new Result(result));
    }
}
