/*
 * Runs a named endpoint's request and hands the parsed answer to the handler.
 */
package app.core.api;

import app.core.api.request.Request;
import app.core.api.request.ResponseHandler;

/**
 * The content service's API.
 */
public interface CODESApiService {
    void execute(String endpointName, Request request, ResponseHandler<?> handler);
}
