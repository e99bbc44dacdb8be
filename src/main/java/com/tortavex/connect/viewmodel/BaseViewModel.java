/*
 * Converts any Throwable from a network call into an ApiException: an ApiException passes through
 * unchanged, and anything else becomes a new UNKNOWN_ERROR.
 */
package com.tortavex.connect.viewmodel;

import com.tortavex.connect.endpoints.network.ApiException;

public class BaseViewModel {

    public ApiException toApiException(Throwable throwable) {
        // Known error
        if (throwable instanceof ApiException) {
            return (ApiException) throwable;
        }

        // Unknown
        return new ApiException(ApiException.ErrorType.UNKNOWN_ERROR);
    }
}
