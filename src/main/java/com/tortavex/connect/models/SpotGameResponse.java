package com.tortavex.connect.models;

import d.d.d.x.c_2;

public class SpotGameResponse {

    @c_2("status")
    private String status;

    @c_2("data")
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
     * Inner class, so constructing it needs a SpotGameResponse instance.
     */
    public class Data {

        @c_2("state")
        String state;

        /**
         * A long with no unit conversion applied here. It is 0 until set.
         */
        @c_2("gameDuration")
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
