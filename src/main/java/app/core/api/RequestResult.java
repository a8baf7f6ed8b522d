package app.core.api;

import com.codes.network.exception.DataRequestException;

/**
 * The outcome of a request: its data, or the error that getData throws.
 */
public class RequestResult {
    private final Object data;
    private final DataRequestException error;

    public RequestResult(Object data, DataRequestException error) {
        this.data = data;
        this.error = error;
    }

    public Object getData() throws DataRequestException {
        if (error != null) {
            throw error;
        }
        return data;
    }
}
