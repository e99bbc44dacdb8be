/*
 * Maps a reply with a "status" string and a "data" array, in which each entry groups tag names
 * into three lists keyed "ExtremelyBad", "Bad" and "Neutral". The three inner item classes have
 * the same single "name" field and differ only in type, so each list binds to its own class.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedbackTagResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when "data" is absent; an empty array gives an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Same shape as ExtremelyBad and Neutral: one "name" string, null when the key is missing.
     */
    public class Bad {
        @SerializedName("name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    public class Datum {

        /**
         * Keys are matched case-sensitively, so "ExtremelyBad", "Bad" and "Neutral" must keep this
         * capitalisation; a missing group leaves its list null rather than empty.
         */
        @SerializedName("ExtremelyBad")
        @Expose
        private List<ExtremelyBad> extremelyBad = null;
        @SerializedName("Bad")
        @Expose
        private List<Bad> bad = null;
        @SerializedName("Neutral")
        @Expose
        private List<Neutral> neutral = null;

        public List<Bad> getBad() {
            return bad;
        }

        public List<ExtremelyBad> getExtremelyBad() {
            return extremelyBad;
        }

        public List<Neutral> getNeutral() {
            return neutral;
        }

        public void setBad(List<Bad> bad) {
            this.bad = bad;
        }

        public void setExtremelyBad(List<ExtremelyBad> extremelyBad) {
            this.extremelyBad = extremelyBad;
        }

        public void setNeutral(List<Neutral> neutral) {
            this.neutral = neutral;
        }
    }

    public class ExtremelyBad {

        @SerializedName("name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    public class Neutral {

        @SerializedName("name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
