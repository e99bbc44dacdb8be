package com.tortavex.connect.endpoints.network;

import java.io.IOException;

/**
 * custom exception class to handle the exception scenario during network api call
 */
public class ApiException extends IOException {

    /**
     * represents the types of exception
     */
    public enum ErrorType {
        CONNECTION_EXCEPTION, NO_INTERNET, MOBILE_NOT_REGISTERED, INVALID_CREDENTIALS, INVALID_USER, UNKNOWN_ERROR, INVALID_AUTH_TOKEN ,NO_RECORDS_FOUND,USER_ATTEND,ACTIVATE,CLOSE
    }


    /**
     * Being an IOException lets NetworkInterceptor throw it from intercept. errorType holds
     * whatever the constructor got, including null.
     */
    private ErrorType errorType;

    /**
     * constructor
     *
     * @param errorType indicates the type of error
     */
    public ApiException(ErrorType errorType) {
        // No message is set here, so getMessage() returns null.
        this.errorType = errorType;
    }

    /**
     * constructor
     *
     * @param errorType   indicates the type of error
     * @param description details about error
     */
    public ApiException(ErrorType errorType, String description) {
        super(description);
        this.errorType = errorType;
    }

    /**
     * gets the type of error
     *
     * @return ErrorType errorType
     */
    public ErrorType getErrorType() {
        return errorType;
    }
}
