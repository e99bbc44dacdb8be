/*
 * Outgoing JSON body with three string values, stage, duration and status, written under keys of
 * the same names.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

public class CrossWordPuzzleSubmitBody {

    /**
     * All three are strings, so a duration must be formatted by the caller; Gson omits null fields
     * unless serializeNulls is set.
     */
    @SerializedName("stage")
    private String stage;
    @SerializedName("duration")
    private String duration;
    @SerializedName("status")
    private String status;

    public String getDuration() {
        return duration;
    }

    public String getStage() {
        return stage;
    }

    public String getStatus() {
        return status;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
