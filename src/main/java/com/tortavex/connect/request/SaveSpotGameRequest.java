package com.tortavex.connect.request;

import d.d.d.x.c_2;

/**
 * Request body whose fields carry the names in the annotations. An unset type stays null and
 * duration 0.
 */
public class SaveSpotGameRequest {

    @c_2("type")
    private String type;

    @c_2("duration")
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
