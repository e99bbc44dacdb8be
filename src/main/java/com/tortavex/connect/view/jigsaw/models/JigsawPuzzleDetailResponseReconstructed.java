/*
 * Models a puzzle detail reply whose result holds a page of Data records, each combining the
 * puzzle's public fields read from JSON with a flat set of userData_ fields describing one user's
 * record on that puzzle. Only the puzzle fields carry @SerializedName and @Expose. The userData_
 * fields carry neither, so a Gson set to skip unexposed fields ignores them and only their setters
 * fill them. The envelope of errorDetails, result and type matches the other response models, and
 * the nested types are non-static inner classes that need an enclosing instance when built by
 * hand.
 */
package com.tortavex.connect.view.jigsaw.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JigsawPuzzleDetailResponseReconstructed {

    /**
     * Null when the reply carries no errorDetails; nothing here enforces that it and result are
     * mutually exclusive.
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
     * Holds a page of Data records plus paging info. page is a String while pages is an Integer,
     * so the two cannot be compared without converting page first.
     */
    public class Result {

        @SerializedName("data")
        @Expose
        private List<Data> data = null;
        @SerializedName("page")
        @Expose
        private String page;
        /**
         * Total page count as an Integer; it is null if the key is absent, so guard it before
         * comparing with a parsed page.
         */
        @SerializedName("pages")
        @Expose
        private Integer pages;
        @SerializedName("status")
        @Expose
        private String status;

        public List<Data> getData() {
            return data;
        }

        public String getPage() {
            return page;
        }

        public Integer getPages() {
            return pages;
        }

        public String getStatus() {
            return status;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setPages(Integer pages) {
            this.pages = pages;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * One puzzle entry. The fields through updatedAt mirror JigsawPuzzleDetailsResponse.Puzzle
         * key for key, and the userData_ group adds a user's record in flattened form.
         */
        public class Data {

            /**
             * Durations are Double, so fractional values survive; a missing key leaves null.
             */
            @SerializedName("bestAvgDuration")
            @Expose
            private Double bestAvgDuration;
            @SerializedName("bestDuration")
            @Expose
            private Double bestDuration;
            @SerializedName("complexity")
            @Expose
            private String complexity;
            @SerializedName("createdAt")
            @Expose
            private String createdAt;
            @SerializedName("_id")
            @Expose
            private String id;
            @SerializedName("imagePath")
            @Expose
            private String imagePath;
            @SerializedName("info")
            @Expose
            private String info;
            @SerializedName("name")
            @Expose
            private String name;
            /**
             * overallTotalAttempted and overallTotalSolved are boxed counts that stay null when
             * absent, so a ratio such as 3 solved of 12 attempted needs both checked and a nonzero
             * denominator before dividing.
             */
            @SerializedName("overallTotalAttempted")
            @Expose
            private Integer overallTotalAttempted;
            @SerializedName("overallTotalSolved")
            @Expose
            private Integer overallTotalSolved;
            /**
             * pieces is a String, not a number, so a piece count must be parsed before use.
             */
            @SerializedName("pieces")
            @Expose
            private String pieces;
            /**
             * This status belongs to the puzzle entry and is separate from Result.status one level
             * up.
             */
            @SerializedName("status")
            @Expose
            private String status;
            @SerializedName("totalAttempts")
            @Expose
            private Integer totalAttempts;
            @SerializedName("updatedAt")
            @Expose
            private String updatedAt;

            private Integer userData_attempts;
            private String userData_complexity;
            private String userData_createdAt;
            /**
             * Boxed like its user-details counterpart, so a null duration must be checked before
             * unboxing.
             */
            private Integer userData_duration;
            private String userData_id;
            /**
             * Boolean, not boolean, so there are three states: true, false and null when never
             * set.
             */
            private Boolean userData_isFirstAttempt;
            private Boolean userData_isPlaying;
            private String userData_mail;
            private String userData_name;
            private String userData_puzzle;
            /**
             * Integer solved count from the user record, null until it is set.
             */
            private Integer userData_solved;
            private String userData_updatedAt;
            private Integer userData_v;

            public Double getBestAvgDuration() {
                return bestAvgDuration;
            }

            public Double getBestDuration() {
                return bestDuration;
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

            public String getImagePath() {
                return imagePath;
            }

            public String getInfo() {
                return info;
            }

            public String getName() {
                return name;
            }

            public Integer getOverallTotalAttempted() {
                return overallTotalAttempted;
            }

            public Integer getOverallTotalSolved() {
                return overallTotalSolved;
            }

            public String getPieces() {
                return pieces;
            }

            public String getStatus() {
                return status;
            }

            public Integer getTotalAttempts() {
                return totalAttempts;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }


            /**
             * Each userData_ getter returns null until the matching setter has been called, unless
             * a default Gson found a key with the exact field name.
             */
            public Integer getUserData_attempts() {
                return userData_attempts;
            }

            public String getUserData_complexity() {
                return userData_complexity;
            }

            public String getUserData_createdAt() {
                return userData_createdAt;
            }

            public Integer getUserData_duration() {
                return userData_duration;
            }

            public String getUserData_id() {
                return userData_id;
            }

            public Boolean getUserData_isFirstAttempt() {
                return userData_isFirstAttempt;
            }

            public Boolean getUserData_isPlaying() {
                return userData_isPlaying;
            }

            public String getUserData_mail() {
                return userData_mail;
            }

            public String getUserData_name() {
                return userData_name;
            }

            public String getUserData_puzzle() {
                return userData_puzzle;
            }

            public Integer getUserData_solved() {
                return userData_solved;
            }

            public String getUserData_updatedAt() {
                return userData_updatedAt;
            }

            public Integer getUserData_v() {
                return userData_v;
            }

            public void setBestAvgDuration(Double bestAvgDuration) {
                this.bestAvgDuration = bestAvgDuration;
            }

            public void setBestDuration(Double bestDuration) {
                this.bestDuration = bestDuration;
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

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOverallTotalAttempted(Integer overallTotalAttempted) {
                this.overallTotalAttempted = overallTotalAttempted;
            }

            public void setOverallTotalSolved(Integer overallTotalSolved) {
                this.overallTotalSolved = overallTotalSolved;
            }

            public void setPieces(String pieces) {
                this.pieces = pieces;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTotalAttempts(Integer totalAttempts) {
                this.totalAttempts = totalAttempts;
            }

            public void setUpdatedAt(String updatedAt) {
                this.updatedAt = updatedAt;
            }

            /**
             * The setters for the flattened user fields store any value as given, null included.
             * Nothing ties them to the puzzle fields above, so userData_puzzle and id are not
             * checked against each other.
             */
            public void setUserData_attempts(Integer userData_attempts) {
                this.userData_attempts = userData_attempts;
            }

            public void setUserData_complexity(String userData_complexity) {
                this.userData_complexity = userData_complexity;
            }

            public void setUserData_createdAt(String userData_createdAt) {
                this.userData_createdAt = userData_createdAt;
            }

            public void setUserData_duration(Integer userData_duration) {
                this.userData_duration = userData_duration;
            }

            public void setUserData_id(String userData_id) {
                this.userData_id = userData_id;
            }

            public void setUserData_isFirstAttempt(Boolean userData_isFirstAttempt) {
                this.userData_isFirstAttempt = userData_isFirstAttempt;
            }

            public void setUserData_isPlaying(Boolean userData_isPlaying) {
                this.userData_isPlaying = userData_isPlaying;
            }

            public void setUserData_mail(String userData_mail) {
                this.userData_mail = userData_mail;
            }

            public void setUserData_name(String userData_name) {
                this.userData_name = userData_name;
            }

            public void setUserData_puzzle(String userData_puzzle) {
                this.userData_puzzle = userData_puzzle;
            }

            public void setUserData_solved(Integer userData_solved) {
                this.userData_solved = userData_solved;
            }

            public void setUserData_updatedAt(String userData_updatedAt) {
                this.userData_updatedAt = userData_updatedAt;
            }

            public void setUserData_v(Integer userData_v) {
                this.userData_v = userData_v;
            }

        }
    }
}
