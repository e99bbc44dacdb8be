/*
 * Feed item that can travel between Android components as a Parcelable. The public constructor
 * builds it from eleven values, writeToParcel flattens them, and the Parcel constructor, reached
 * through CREATOR, rebuilds them in the same order. Only getters follow, so nothing shown here
 * changes an instance after construction.
 */
package com.tortavex.connect.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonResponseModels implements Parcelable {

    /**
     * Android looks up this static CREATOR field by name to unparcel the class; without it,
     * reading the object back from an Intent or Bundle fails.
     */
    public static final Creator<CommonResponseModels> CREATOR = new Creator<CommonResponseModels>() {
        @Override
        public CommonResponseModels createFromParcel(Parcel in) {
            return new CommonResponseModels(in);
        }

        @Override
        public CommonResponseModels[] newArray(int size) {
            return new CommonResponseModels[size];
        }
    };
    private int id;
    private String title;
    private String message;
    private String department;
    private String createdDate;
    private String eventDate;
    private String imageUrl;
    private String videoUrl;
    private boolean isVideo;
    private String category;
    private int cacheImage;
    public CommonResponseModels(int id, String title, String message, String department, String createdDate, String eventDate, String imageUrl, String videoUrl, boolean isVideo, String category, int cacheImage) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.department = department;
        this.createdDate = createdDate;
        this.eventDate = eventDate;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.isVideo = isVideo;
        this.category = category;
        this.cacheImage = cacheImage;
    }

    /**
     * Reads must follow writeToParcel exactly in order and type: an int, seven strings, a byte, a
     * string and an int; moving or adding a field on one side only shifts every later read.
     */
    protected CommonResponseModels(Parcel in) {
        id = in.readInt();
        title = in.readString();
        message = in.readString();
        department = in.readString();
        createdDate = in.readString();
        eventDate = in.readString();
        imageUrl = in.readString();
        videoUrl = in.readString();
        // The flag travels as a byte: true is written as 1, and any non-zero byte reads back as
        // true.
        isVideo = in.readByte() != 0;
        category = in.readString();
        cacheImage = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(department);
        dest.writeString(createdDate);
        dest.writeString(eventDate);
        dest.writeString(imageUrl);
        dest.writeString(videoUrl);
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeString(category);
        dest.writeInt(cacheImage);
    }

    public int getCacheImage() {
        return cacheImage;
    }

    public String getCategory() {
        return category;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDepartment() {
        return department;
    }

    public String getEventDate() {
        return eventDate;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isVideo() {
        return isVideo;
    }
}
