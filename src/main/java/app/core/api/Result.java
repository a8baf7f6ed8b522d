package app.core.api;

import com.codes.network.exception.DataRequestException;

/**
 * A request's outcome as a ResultCallback receives it: its data, or the error that getData throws.
 */
public class Result {
    private final RequestResult result;

    public Result(RequestResult result) {
        this.result = result;
    }

    public Object getData() throws DataRequestException {
        return result.getData();
    }
}
