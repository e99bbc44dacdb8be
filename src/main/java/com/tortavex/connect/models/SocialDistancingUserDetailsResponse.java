/*
 * Gson turns result.data into a list of Data entries, each holding one attempts count. A missing
 * "data" key leaves the list null, while an empty JSON array gives an empty list, so callers see
 * two different empty cases.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to GET /socialDt/getUserAttempt: result.data is a list whose entries hold the user's
 * count of distancing breaches.
 */
public class SocialDistancingUserDetailsResponse {
    @Expose
    @SerializedName("errorDetails")
    private ErrorDetail errorDetails;
    @Expose
    @SerializedName("result")
    private Result result;
    @Expose
    @SerializedName("type")
    private String type;

    public ErrorDetail getErrorDetails() {
        return errorDetails;
    }

    public Result getResult() {
        return result;
    }

    public String getType() {
        return type;
    }

    public static class Result {
        @Expose
        @SerializedName("data")
        private List<Data> data;
        @Expose
        @SerializedName("status")
        private String status;

        /**
         * Returns the list Gson built, not a copy.
         */
        public List<Data> getData() {
            return data;
        }

        public String getStatus() {
            return status;
        }
    }

    public static class Data {
        @Expose
        @SerializedName("attempts")
        private int attempts;

        public int getAttempts() {
            return attempts;
        }
    }
}
