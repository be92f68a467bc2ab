/*
 * Stand-in for the Sigmob ad SDK's WindMillError (com.windmill.sdk), which no registry here serves.
 */
package com.windmill.sdk;

public class WindMillError {
    private final int errorCode;
    private final String message;

    public WindMillError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "WindMillError{errorCode=" + errorCode + ", message=" + message + "}";
    }
}
