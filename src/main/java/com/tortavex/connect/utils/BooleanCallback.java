/*
 * Callback that delivers a single true or false result.
 */
package com.tortavex.connect.utils;

public interface BooleanCallback {
    void onResult(boolean result);
}
