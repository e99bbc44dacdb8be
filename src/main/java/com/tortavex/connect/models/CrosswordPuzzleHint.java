/*
 * Maps a reply with a "status" string and a single "data" object holding two strings, "hint" and
 * "imageUrl".
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CrosswordPuzzleHint {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * An object, not an array as in the other crossword replies; a JSON array under "data" makes
     * Gson fail with an exception, and a missing key leaves it null.
     */
    @SerializedName("data")
    @Expose
    private Data data;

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
     * Either string is null when its key is missing.
     */
    public class Data {

        @SerializedName("imageUrl")
        @Expose
        private String imageUrl;
        @SerializedName("hint")
        @Expose
        private String hint;

        public String getHint() {
            return hint;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
