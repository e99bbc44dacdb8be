/*
 * Models the reply that carries one user's record for one puzzle: the envelope's result wraps a
 * status and a single Data object. Data repeats the keys sent in JigsawPostDetailsRequest
 * (attempts, complexity, duration, isFirstAttempt, isPlaying, solved) as boxed types and adds _id,
 * mail, name, puzzle, two timestamps and __v. Every field carries @SerializedName and @Expose, and
 * the nested types are non-static inner classes that need an enclosing instance when built by
 * hand.
 */
package com.tortavex.connect.view.jigsaw.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JigsawPuzzleUserDetailsResponse {

    /**
     * Null when the reply has no errorDetails, so check it before reading its code or message.
     */
    @SerializedName("errorDetails")
    @Expose
    private ErrorDetails errorDetails;
    @SerializedName("result")
    @Expose
    private Result result;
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
     * Holds a single Data record, not a list, plus a status string.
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
         * Its thirteen fields line up with the userData_ fields of
         * JigsawPuzzleDetailResponseReconstructed.Result.Data, so each value can be copied across
         * one-to-one.
         */
        public class Data {

            /**
             * Boxed counterpart of the request's int attempt field. Passing a null value to
             * setAttempt(int) by auto-unboxing throws NullPointerException.
             */
            @SerializedName("attempts")
            @Expose
            private Integer attempts;
            @SerializedName("complexity")
            @Expose
            private String complexity;
            @SerializedName("createdAt")
            @Expose
            private String createdAt;
            /**
             * Integer, so a missing duration is null, not 0, and must be told apart from a real
             * zero.
             */
            @SerializedName("duration")
            @Expose
            private Integer duration;
            /**
             * JSON _id is read into id and kept apart from the puzzle field below.
             */
            @SerializedName("_id")
            @Expose
            private String id;
            /**
             * The Boolean flags have three states: true, false, or null when the key is absent.
             * Boolean.TRUE.equals(...) tests them without unboxing null.
             */
            @SerializedName("isFirstAttempt")
            @Expose
            private Boolean isFirstAttempt;
            @SerializedName("isPlaying")
            @Expose
            private Boolean isPlaying;
            @SerializedName("mail")
            @Expose
            private String mail;
            @SerializedName("name")
            @Expose
            private String name;
            @SerializedName("puzzle")
            @Expose
            private String puzzle;
            @SerializedName("solved")
            @Expose
            private Integer solved;
            @SerializedName("updatedAt")
            @Expose
            private String updatedAt;
            /**
             * JSON __v mapped to v, with no meaning given to it here.
             */
            @SerializedName("__v")
            @Expose
            private Integer v;

            public Integer getAttempts() {
                return attempts;
            }

            public String getComplexity() {
                return complexity;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public Integer getDuration() {
                return duration;
            }

            public String getId() {
                return id;
            }

            /**
             * Returns the boxed flag as is; callers that unbox it to boolean must handle null
             * first.
             */
            public Boolean getIsFirstAttempt() {
                return isFirstAttempt;
            }

            public Boolean getIsPlaying() {
                return isPlaying;
            }

            public String getMail() {
                return mail;
            }

            public String getName() {
                return name;
            }

            public String getPuzzle() {
                return puzzle;
            }

            public Integer getSolved() {
                return solved;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }

            public Integer getV() {
                return v;
            }

            /**
             * The setters store values as given, null included, with no range checks, so negative
             * counts or solved above attempts are accepted.
             */
            public void setAttempts(Integer attempts) {
                this.attempts = attempts;
            }

            public void setComplexity(String complexity) {
                this.complexity = complexity;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public void setDuration(Integer duration) {
                this.duration = duration;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsFirstAttempt(Boolean isFirstAttempt) {
                this.isFirstAttempt = isFirstAttempt;
            }

            public void setIsPlaying(Boolean isPlaying) {
                this.isPlaying = isPlaying;
            }

            public void setMail(String mail) {
                this.mail = mail;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPuzzle(String puzzle) {
                this.puzzle = puzzle;
            }

            public void setSolved(Integer solved) {
                this.solved = solved;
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
