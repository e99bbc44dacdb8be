/*
 * Holds a leaderboard reply that Gson maps from JSON: a type string, a result and error details.
 * The result wraps a status and a data block made of one personal entry plus an overall list of
 * entries. Each entry pairs an average string with usage details: attempt and solve counts, a
 * percent and an average duration. Every field carries @SerializedName for its JSON key and
 * @Expose, so a Gson built to honour @Expose still reads and writes it. The classes hold no logic,
 * and any key absent from the JSON leaves its field null.
 */
package com.tortavex.connect.view.jigsaw.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaderboardComplexityBasedResponse {

    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Success payload; left null when the reply has no result key.
     */
    @SerializedName("result")
    @Expose
    private Result result;
    /**
     * Error code and message; left null when the reply carries no errorDetails key.
     */
    @SerializedName("errorDetails")
    @Expose
    private ErrorDetails errorDetails;

    public ErrorDetails getErrorDetails() {
        return errorDetails;
    }

    public Result getResult() {
        return result;
    }

    public String getType() {
        return type;
    }

    public void setErrorDetails(ErrorDetails errorDetails) {
        this.errorDetails = errorDetails;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * One leaderboard entry, used both for the caller's own row and for each row of the overall
     * list.
     */
    public class Datum {

        /**
         * Typed as String, so callers parse it themselves before doing any arithmetic with it.
         */
        @SerializedName("avg")
        @Expose
        private String avg;
        /**
         * Maps the snake_case key uses_details, unlike the camelCase keys used elsewhere in the
         * reply.
         */
        @SerializedName("uses_details")
        @Expose
        private UsesDetails usesDetails;

        public String getAvg() {
            return avg;
        }

        public UsesDetails getUsesDetails() {
            return usesDetails;
        }

        public void setAvg(String avg) {
            this.avg = avg;
        }

        public void setUsesDetails(UsesDetails usesDetails) {
            this.usesDetails = usesDetails;
        }

    }

    public class ErrorDetails {

        @SerializedName("errorCode")
        @Expose
        private String errorCode;
        @SerializedName("message")
        @Expose
        private String message;

        public String getErrorCode() {
            return errorCode;
        }

        public String getMessage() {
            return message;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public void setMessage(String message) {
            this.message = message;
        }

    }

    /**
     * Reached through getResult(); its data block is reached in turn as getResult().getData().
     */
    public class Result {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("data")
        @Expose
        private Data data;

        public Data getData() {
            return data;
        }

        public String getStatus() {
            return status;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Splits the reply into the caller's own entry and the entries for everyone.
         */
        public class Data {

            @SerializedName("personalData")
            @Expose
            private Datum personalData;
            /**
             * Starts null and stays null, not empty, when the JSON has no overallData key, so
             * callers check it before iterating.
             */
            @SerializedName("overallData")
            @Expose
            private List<Datum> overallData = null;

            public List<Datum> getOverallData() {
                return overallData;
            }

            public Datum getPersonalData() {
                return personalData;
            }

            public void setOverallData(List<Datum> overallData) {
                this.overallData = overallData;
            }

            public void setPersonalData(Datum personalData) {
                this.personalData = personalData;
            }

        }

    }

    /**
     * Usage statistics for one entry. The boxed number types stay null when a key is missing, so
     * unboxing one without a check throws NullPointerException.
     */
    public class UsesDetails {

        @SerializedName("avgDuration")
        @Expose
        private Double avgDuration;
        /**
         * Maps the JSON key _id.
         */
        @SerializedName("_id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("percent")
        @Expose
        private Double percent;
        @SerializedName("totalAttempt")
        @Expose
        private Integer totalAttempt;
        @SerializedName("totalSolved")
        @Expose
        private Integer totalSolved;

        public Double getAvgDuration() {
            return avgDuration;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Double getPercent() {
            return percent;
        }

        public Integer getTotalAttempt() {
            return totalAttempt;
        }

        public Integer getTotalSolved() {
            return totalSolved;
        }

        public void setAvgDuration(Double avgDuration) {
            this.avgDuration = avgDuration;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPercent(Double percent) {
            this.percent = percent;
        }

        public void setTotalAttempt(Integer totalAttempt) {
            this.totalAttempt = totalAttempt;
        }

        public void setTotalSolved(Integer totalSolved) {
            this.totalSolved = totalSolved;
        }

    }

}
