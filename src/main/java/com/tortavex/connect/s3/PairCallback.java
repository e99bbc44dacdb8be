/*
 * Interface for a callback that receives two strings in one call.
 */
package com.tortavex.connect.s3;

public interface PairCallback {
    void onResult(String first, String second);
}
