/*
 * Maps a JSON reply holding a "status" string and a "data" array into a list of Data entries, each
 * describing one calendar item. Gson fills the fields by reflection through the @SerializedName
 * keys. The getters and setters only pass values through, with no checks or conversion. Date-like
 * values stay as raw strings, and the split day, month and year parts arrive as separate boxed
 * integers.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalendarEventsResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays null when the reply has no "data" key, so callers must check before iterating; an
     * empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    @Expose
    private List<Data> data = null;

    public List<Data> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Non-static inner class, one instance per element of the "data" array; every key match is
     * case-sensitive, so the mixed capitalisation below has to match the incoming keys letter for
     * letter.
     */
    public class Data {

        /**
         * The JSON key "_id" is renamed to id, and getId and setId work on that name.
         */
        @SerializedName("_id")
        @Expose
        private String id;
        @SerializedName("createdby")
        @Expose
        private String createdby;
        /**
         * Keys starting with a capital F ("Fmonth", "Fyear", "Fday", "FromDate") and those
         * starting with a lowercase l ("lyear", "lmonth") differ in case; a JSON key "fmonth"
         * would not match, and the field would stay null.
         */
        @SerializedName("Fmonth")
        @Expose
        private Integer fmonth;
        @SerializedName("lyear")
        @Expose
        private Integer lyear;
        /**
         * FromDate and ToDate stay as unparsed strings; no format is checked here, so any parsing
         * is up to the caller.
         */
        @SerializedName("FromDate")
        @Expose
        private String fromDate;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("approved_date")
        @Expose
        private String approvedDate;
        @SerializedName("target_audience")
        @Expose
        private String targetAudience;
        @SerializedName("category_id")
        @Expose
        private String categoryId;
        @SerializedName("category_type")
        @Expose
        private String categoryType;
        /**
         * Integer rather than int, so a missing key reads as null instead of 0; unboxing a null
         * from getDay, getFday, getFmonth or the similar getters into an int throws
         * NullPointerException.
         */
        @SerializedName("day")
        @Expose
        private Integer day;
        @SerializedName("reviewedBy")
        @Expose
        private String reviewedBy;
        @SerializedName("lmonth")
        @Expose
        private Integer lmonth;
        @SerializedName("Fyear")
        @Expose
        private Integer fyear;
        @SerializedName("ToDate")
        @Expose
        private String toDate;
        @SerializedName("Fday")
        @Expose
        private Integer fday;

        public String getId() {
            return id;
        }

        public String getCreatedby() {
            return createdby;
        }

        public Integer getFmonth() {
            return fmonth;
        }

        public Integer getLyear() {
            return lyear;
        }

        public String getFromDate() {
            return fromDate;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getStatus() {
            return status;
        }

        public String getApprovedDate() {
            return approvedDate;
        }

        public String getTargetAudience() {
            return targetAudience;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryType() {
            return categoryType;
        }

        public Integer getDay() {
            return day;
        }

        public String getReviewedBy() {
            return reviewedBy;
        }

        public Integer getLmonth() {
            return lmonth;
        }

        public Integer getFyear() {
            return fyear;
        }

        public String getToDate() {
            return toDate;
        }

        public Integer getFday() {
            return fday;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCreatedby(String createdby) {
            this.createdby = createdby;
        }

        public void setFmonth(Integer fmonth) {
            this.fmonth = fmonth;
        }

        public void setLyear(Integer lyear) {
            this.lyear = lyear;
        }

        public void setFromDate(String fromDate) {
            this.fromDate = fromDate;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setApprovedDate(String approvedDate) {
            this.approvedDate = approvedDate;
        }

        public void setTargetAudience(String targetAudience) {
            this.targetAudience = targetAudience;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public void setDay(Integer day) {
            this.day = day;
        }

        public void setReviewedBy(String reviewedBy) {
            this.reviewedBy = reviewedBy;
        }

        public void setLmonth(Integer lmonth) {
            this.lmonth = lmonth;
        }

        public void setFyear(Integer fyear) {
            this.fyear = fyear;
        }

        public void setToDate(String toDate) {
            this.toDate = toDate;
        }

        public void setFday(Integer fday) {
            this.fday = fday;
        }
    }
}
