package com.codes.network.exception;

/**
 * A request that failed: no answer, an error status or an answer that can't be read.
 */
public class DataRequestException extends Exception {
    public DataRequestException(String message) {
        super(message);
    }
}
