/*
 * Holds one communication post as Gson reads it: text, media paths and links, flags saying which
 * media apply, review status, timestamps, and view and favourite counts. Fields are mapped by
 * their @SerializedName keys and reached through plain getters and setters. The exception is
 * preSignedUrl, which has no key annotation. getDateFormat is the only method with logic: it turns
 * a timestamp string into a date-only string.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Objects;

public class CommunicationListItem {

    /**
     * The JSON key "_id" becomes id, "imagePathUrl" becomes imageUrl, "reviewer_id" becomes
     * reviewerId and "URL" becomes url, so match server payloads by key, not by field name.
     */
    @SerializedName("_id")
    private String id;
    @SerializedName("documentPath")
    private String documentPath;
    @SerializedName("documentExtPath")
    private String documentExtPath;
    @SerializedName("imagePathUrl")
    private String imageUrl;
    @SerializedName("mediaType")
    private String mediaType;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("type")
    private String type;
    /**
     * Primitive fields such as typeId, the boolean flags and the two counts fall back to 0 or
     * false when their key is missing, so an absent value cannot be told apart from a real zero or
     * false.
     */
    @SerializedName("typeId")
    private int typeId;
    @SerializedName("status")
    private String status;
    @SerializedName("userId")
    private String userId;
    @SerializedName("reviewer_id")
    private String reviewerId;
    @SerializedName("videoPath")
    private String videoPath;
    @SerializedName("isVideo")
    private boolean isVideo;
    @SerializedName("isCarousel")
    private boolean isCarousel;
    @SerializedName("isDocumentAttached")
    private boolean isDocumentAttached;
    @SerializedName("isURLLinked")
    private boolean isUrlLinked;
    @SerializedName("URL")
    private String url;
    @SerializedName("URL_description")
    private String urlDescription;
    @SerializedName("status_update_time")
    private String statusUpdateTime;
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("favourite_or_not")
    private int favourite_or_not;
    @SerializedName("viewers_count")
    private int viewers_count;
    private String preSignedUrl;


    public String getContent() {
        return content;
    }

    /**
     * Returns "" for a null date, and also for a string that does not parse after printing the
     * stack trace, so callers always get a non-null string.
     */
    public String getDateFormat(String date) {

        // Both formatters are created on every call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared between threads.
        final SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // The output pattern ends in a space, so the result is the date part followed by one
        // trailing space, as in "YYYY-MM-DD ".
        SimpleDateFormat simpleDateFormat1=new SimpleDateFormat("yyyy-MM-dd ");

        try {
            if (date != null) {
                // parse reads from the start and ignores text after the seconds, so a suffix such
                // as ".000Z" is dropped; it throws rather than returning null, and both formatters
                // use the default time zone, so no zone shift is applied between parse and format.
                return simpleDateFormat1.format(Objects.requireNonNull(simpleDateFormat.parse(date)));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";

    }

    public String getDocumentExtPath() {
        return documentExtPath;
    }

    public String getDocumentPath() {
        return documentPath;
    }

    public int getFavourite_or_not() {
        return favourite_or_not;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean getIsVideo() {
        return isVideo;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getPreSignedUrl() {
        return preSignedUrl;
    }

    public String getReviewerId() {
        return reviewerId;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusUpdateTime() {
        return statusUpdateTime;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlDescription() {
        return urlDescription;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getViewers_count() {
        return viewers_count;
    }

    public boolean isDocumentAttached() {
        return isDocumentAttached;
    }

    public boolean isIsCarousel() {
        return isCarousel;
    }

    public boolean isUrlLinked() {
        return isUrlLinked;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDocumentAttached(boolean documentAttached) {
        isDocumentAttached = documentAttached;
    }

    public void setDocumentExtPath(String documentExtPath) {
        this.documentExtPath = documentExtPath;
    }

    public void setDocumentPath(String documentPath) {
        this.documentPath = documentPath;
    }

    public void setFavourite_or_not(int favourite_or_not) {
        this.favourite_or_not = favourite_or_not;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsCarousel(boolean carousel) {
        isCarousel = carousel;
    }

    public void setIsVideo(boolean video) {
        isVideo = video;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setPreSignedUrl(String preSignedUrl) {
        this.preSignedUrl = preSignedUrl;
    }

    public void setReviewerId(String reviewerId) {
        this.reviewerId = reviewerId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusUpdateTime(String statusUpdateTime) {
        this.statusUpdateTime = statusUpdateTime;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlDescription(String urlDescription) {
        this.urlDescription = urlDescription;
    }

    public void setUrlLinked(boolean urlLinked) {
        isUrlLinked = urlLinked;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setViewers_count(int viewers_count) {
        this.viewers_count = viewers_count;
    }
}
