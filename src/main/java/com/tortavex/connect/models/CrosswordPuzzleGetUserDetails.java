/*
 * Maps a reply with a "status" string and a "data" array of user records. Each record has an id,
 * current stage, state, name, mail, type, creation and update timestamps, and a "__v" number. Gson
 * fills everything by reflection, and the getters and setters pass values through untouched.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CrosswordPuzzleGetUserDetails {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when "data" is absent; callers that index into it, for example with get(0), also need
     * to handle an empty array.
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

    public class Datum {

        @SerializedName("_id")
        @Expose
        private String id;
        /**
         * currentStage is a string, not a number, so any comparison or increment of stages needs
         * the caller to parse it first.
         */
        @SerializedName("currentStage")
        @Expose
        private String currentStage;
        @SerializedName("state")
        @Expose
        private String state;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("mail")
        @Expose
        private String mail;
        @SerializedName("type")
        @Expose
        private String type;
        /**
         * createdAt and updatedAt remain raw strings, with no parsing or format check here.
         */
        @SerializedName("createdAt")
        @Expose
        private String createdAt;
        @SerializedName("updatedAt")
        @Expose
        private String updatedAt;
        /**
         * The key "__v" is mapped to v; as an Integer it reads null when absent, and unboxing getV
         * into an int would then throw NullPointerException.
         */
        @SerializedName("__v")
        @Expose
        private Integer v;

        public String getCreatedAt() {
            return createdAt;
        }

        public String getCurrentStage() {
            return currentStage;
        }

        public String getId() {
            return id;
        }

        public String getMail() {
            return mail;
        }

        public String getName() {
            return name;
        }

        public String getState() {
            return state;
        }

        public String getType() {
            return type;
        }

        public Integer getV() {
            return v;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setCurrentStage(String currentStage) {
            this.currentStage = currentStage;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setV(Integer v) {
            this.v = v;
        }
    }
}
