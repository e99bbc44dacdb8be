/*
 * Holds the body that reports one player's jigsaw progress, with each field mapped to a JSON key
 * through Gson's @SerializedName. Every field is a primitive or a String behind plain getters and
 * setters, so a fresh instance holds 0 and false until set, and Gson writes those defaults rather
 * than leaving the keys out. None of the fields carry @Expose, unlike the response models.
 */
package com.tortavex.connect.view.jigsaw.models;

import com.google.gson.annotations.SerializedName;

public class JigsawPostDetailsRequest {

    /**
     * Serialized under the plural key attempts, although the field and its accessors are singular.
     */
    @SerializedName("attempts")
    private int attempt;
    @SerializedName("complexity")
    private String complexity;
    @SerializedName("duration")
    private int duration;
    @SerializedName("isFirstAttempt")
    private boolean isFirstAttempt;
    @SerializedName("isPlaying")
    private boolean isPlaying;
    @SerializedName("solved")
    private int solved;

    public int getAttempt() {
        return attempt;
    }

    public String getComplexity() {
        return complexity;
    }

    public int getDuration() {
        return duration;
    }

    public int getSolved() {
        return solved;
    }

    public boolean isFirstAttempt() {
        return isFirstAttempt;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setAttempt(int attempt) {
        this.attempt = attempt;
    }

    public void setComplexity(String complexity) {
        this.complexity = complexity;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFirstAttempt(boolean firstAttempt) {
        isFirstAttempt = firstAttempt;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setSolved(int solved) {
        this.solved = solved;
    }
}
