/*
 * Request body with a type string and a duration, which Gson serializes under the names in the
 * annotations.
 */
package com.tortavex.connect.request;

import com.google.gson.annotations.SerializedName;

public class SaveSpotGameRequest {

    @SerializedName("type")
    private String type;

    /**
     * Gson leaves out a null type by default, but an unset duration is still sent as 0 because the
     * field is a primitive long.
     */
    @SerializedName("duration")
    private long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setType(String type) {
        this.type = type;
    }


    @Override
    public String toString() {
        return "SaveSpotGameRequest{" +
                "type='" + type + '\'' +
                ", duration=" + duration +
                '}';
    }
}
