/*
 * Maps a reply with a "status" string and a "data" array whose entries each hold two string lists,
 * "crossword" and "imagePath".
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CrossWordStageLevelResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no "data" key; an empty array yields an empty list.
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
     * Non-static inner class; nothing here ties the two lists together, so any pairing of
     * crossword strings with image paths by index is left to the caller.
     */
    public class Datum {

        @SerializedName("crossword")
        @Expose
        private List<String> crossword = null;
        @SerializedName("imagePath")
        @Expose
        private List<String> imagePath = null;

        public List<String> getCrossword() {
            return crossword;
        }

        public List<String> getImagePath() {
            return imagePath;
        }

        public void setCrossword(List<String> crossword) {
            this.crossword = crossword;
        }

        public void setImagePath(List<String> imagePath) {
            this.imagePath = imagePath;
        }
    }
}
