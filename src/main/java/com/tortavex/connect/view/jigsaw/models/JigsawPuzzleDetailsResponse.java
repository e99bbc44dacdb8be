/*
 * Models the puzzle listing reply: the envelope's result holds paging numbers and one Data object
 * that splits puzzles into popular, new and other lists. Each Puzzle carries the server's fields
 * under @SerializedName and @Expose, plus unannotated puzzleType and user fields that only their
 * setters fill when Gson skips unexposed fields. The nested types are non-static inner classes, so
 * instances built by hand need an enclosing one, for example response.new Puzzle().
 */
package com.tortavex.connect.view.jigsaw.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JigsawPuzzleDetailsResponse {

    /**
     * Null when the reply has no errorDetails key.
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

    /**
     * Three independent lists of Puzzle; nothing here deduplicates entries across them.
     */
    public class Data {

        /**
         * The snake_case JSON keys popular_puzzles, new_puzzles and other_puzzles map to camelCase
         * fields. Each list stays null, not empty, if its key is missing, so iterate only after a
         * null check.
         */
        @SerializedName("popular_puzzles")
        @Expose
        private List<Puzzle> popularPuzzles = null;
        @SerializedName("new_puzzles")
        @Expose
        private List<Puzzle> newPuzzles = null;
        @SerializedName("other_puzzles")
        @Expose
        private List<Puzzle> otherPuzzles = null;

        /**
         * Each getter returns the stored list reference itself, so changes made through the
         * returned list affect this object.
         */
        public List<Puzzle> getNewPuzzles() {
            return newPuzzles;
        }

        public List<Puzzle> getOtherPuzzles() {
            return otherPuzzles;
        }

        public List<Puzzle> getPopularPuzzles() {
            return popularPuzzles;
        }

        public void setNewPuzzles(List<Puzzle> newPuzzles) {
            this.newPuzzles = newPuzzles;
        }

        public void setOtherPuzzles(List<Puzzle> otherPuzzles) {
            this.otherPuzzles = otherPuzzles;
        }

        public void setPopularPuzzles(List<Puzzle> popularPuzzles) {
            this.popularPuzzles = popularPuzzles;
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
     * One puzzle entry, used by all three lists in Data; its annotated fields match
     * JigsawPuzzleDetailResponseReconstructed.Result.Data key for key.
     */
    public class Puzzle {

        /**
         * Best durations are Double, so fractional values are kept; a missing key leaves null.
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
        @SerializedName("overallTotalAttempted")
        @Expose
        private Integer overallTotalAttempted;
        @SerializedName("overallTotalSolved")
        @Expose
        private Integer overallTotalSolved;
        /**
         * pieces arrives as a String, so parse it before using it as a count.
         */
        @SerializedName("pieces")
        @Expose
        private String pieces;
        /**
         * Puzzle status string, distinct from Result.status.
         */
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("totalAttempts")
        @Expose
        private Integer totalAttempts;
        /**
         * Timestamps are kept as raw strings.
         */
        @SerializedName("updatedAt")
        @Expose
        private String updatedAt;


        /**
         * Has no annotation, so a Gson set to skip unexposed fields leaves puzzleType null; only
         * setPuzzleType fills it then.
         */
        private String puzzleType;

        /**
         * Unannotated user fields, boxed and null until set. They are separate from the
         * reconstructed detail model's per-user fields, which use userData_ names.
         */
        private String userId;
        private String userName;
        private String userComplexity;
        /**
         * userTotalAttempts and userTotalSolved are Integer, so unbox them only after a null
         * check; a ratio such as 4 solved of 10 attempts also needs a nonzero attempts value.
         */
        private Integer userTotalAttempts;
        private Integer userTotalSolved;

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

        public String getPuzzleType() {
            return puzzleType;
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

        public String getUserComplexity() {
            return userComplexity;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public Integer getUserTotalAttempts() {
            return userTotalAttempts;
        }

        public Integer getUserTotalSolved() {
            return userTotalSolved;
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

        public void setPuzzleType(String puzzleType) {
            this.puzzleType = puzzleType;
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

        public void setUserComplexity(String userComplexity) {
            this.userComplexity = userComplexity;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserTotalAttempts(Integer userTotalAttempts) {
            this.userTotalAttempts = userTotalAttempts;
        }

        public void setUserTotalSolved(Integer userTotalSolved) {
            this.userTotalSolved = userTotalSolved;
        }
    }

    /**
     * Paging wrapper in which page and pages are both Integer, unlike the reconstructed detail
     * model where page is a String.
     */
    public class Result {

        /**
         * A single Data object holding the three lists, not a list of puzzles.
         */
        @SerializedName("data")
        @Expose
        private Data data;
        /**
         * Null when absent, so unbox only after a check.
         */
        @SerializedName("page")
        @Expose
        private Integer page;
        @SerializedName("pages")
        @Expose
        private Integer pages;
        @SerializedName("status")
        @Expose
        private String status;

        public Data getData() {
            return data;
        }

        public Integer getPage() {
            return page;
        }

        public Integer getPages() {
            return pages;
        }

        public String getStatus() {
            return status;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public void setPage(Integer page) {
            this.page = page;
        }

        public void setPages(Integer pages) {
            this.pages = pages;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

}
