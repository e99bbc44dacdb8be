/*
 * Models the server's reply after progress is posted: an envelope of errorDetails, result and
 * type, where result wraps a status and one Data record of a player's stored totals for a puzzle.
 * Gson fills the tree from JSON by the @SerializedName keys, and every field also carries @Expose,
 * so it is still read when Gson is built to skip unexposed fields. The nested types are non-static
 * inner classes, so building one by hand needs an enclosing instance, for example response.new
 * Result(). Nothing here checks whether errorDetails or result is present, and either may be null
 * after parsing.
 */
package com.tortavex.connect.view.jigsaw.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JigsawPostDetailsToServerResponse {

    /**
     * Left null when the JSON has no errorDetails key, so check it before reading its code or
     * message.
     */
    @SerializedName("errorDetails")
    @Expose
    private ErrorDetails errorDetails;
    @SerializedName("result")
    @Expose
    private Result result;
    /**
     * Raw type string from the envelope; it is not parsed or checked here.
     */
    @SerializedName("type")
    @Expose
    private String type;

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
     * Wraps the status string and a single Data object, not a list as in the puzzle detail
     * response.
     */
    public class Result {

        @SerializedName("data")
        @Expose
        private Data data;
        @SerializedName("status")
        @Expose
        private String status;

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
         * The Integer and Boolean fields stay null when a key is missing, so unboxing them into
         * int or boolean without a check throws NullPointerException.
         */
        public class Data {

            /**
             * avgDuration and minDuration are Integer here, whereas the puzzle detail models read
             * their best durations as Double.
             */
            @SerializedName("avgDuration")
            @Expose
            private Integer avgDuration;
            @SerializedName("complexity")
            @Expose
            private String complexity;
            /**
             * Timestamps stay as the server's raw strings; no date parsing happens in this class.
             */
            @SerializedName("createdAt")
            @Expose
            private String createdAt;
            /**
             * The JSON key _id is read into id, and __v further down into v, giving them
             * conventional field names.
             */
            @SerializedName("_id")
            @Expose
            private String id;
            @SerializedName("isPlaying")
            @Expose
            private Boolean isPlaying;
            @SerializedName("mail")
            @Expose
            private String mail;
            @SerializedName("minDuration")
            @Expose
            private Integer minDuration;
            @SerializedName("puzzle")
            @Expose
            private String puzzle;
            @SerializedName("totalAttempts")
            @Expose
            private Integer totalAttempts;
            @SerializedName("totalSolved")
            @Expose
            private Integer totalSolved;
            @SerializedName("updatedAt")
            @Expose
            private String updatedAt;
            /**
             * Mapped from __v and kept as a plain Integer with no meaning assigned in this code.
             */
            @SerializedName("__v")
            @Expose
            private Integer v;

            public Integer getAvgDuration() {
                return avgDuration;
            }

            public String getComplexity() {
                return complexity;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getId() {
                return id;
            }

            public Boolean getIsPlaying() {
                return isPlaying;
            }

            public String getMail() {
                return mail;
            }

            public Integer getMinDuration() {
                return minDuration;
            }

            public String getPuzzle() {
                return puzzle;
            }

            public Integer getTotalAttempts() {
                return totalAttempts;
            }

            public Integer getTotalSolved() {
                return totalSolved;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }

            public Integer getV() {
                return v;
            }

            public void setAvgDuration(Integer avgDuration) {
                this.avgDuration = avgDuration;
            }

            public void setComplexity(String complexity) {
                this.complexity = complexity;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsPlaying(Boolean isPlaying) {
                this.isPlaying = isPlaying;
            }

            public void setMail(String mail) {
                this.mail = mail;
            }

            public void setMinDuration(Integer minDuration) {
                this.minDuration = minDuration;
            }

            public void setPuzzle(String puzzle) {
                this.puzzle = puzzle;
            }

            public void setTotalAttempts(Integer totalAttempts) {
                this.totalAttempts = totalAttempts;
            }

            public void setTotalSolved(Integer totalSolved) {
                this.totalSolved = totalSolved;
            }

            public void setUpdatedAt(String updatedAt) {
                this.updatedAt = updatedAt;
            }

            public void setV(Integer v) {
                this.v = v;
            }

        }

    }

}
