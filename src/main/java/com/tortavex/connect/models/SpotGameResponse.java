/*
 * Maps a game reply whose "data" holds a state string and a gameDuration long; the duration
 * defaults to 0 when its key is missing, and this code sets no unit for it.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

public class SpotGameResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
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
     * Inner, non-static class whose fields are package-private, so code in this package can read
     * them without the getters.
     */
    public class Data {

        @SerializedName("state")
        String state;

        @SerializedName("gameDuration")
        long gameDuration;

        public long getGameDuration() {
            return gameDuration;
        }

        public String getState() {
            return state;
        }

        public void setGameDuration(long gameDuration) {
            this.gameDuration = gameDuration;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

}
