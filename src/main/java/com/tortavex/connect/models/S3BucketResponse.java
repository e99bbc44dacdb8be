/*
 * The reply nests three levels: the envelope, its result, and result.data with the keys and bucket
 * name. Reading the secret key means getResult().getData().getSecretAccessKey(), and each step
 * returns null when its key was absent, so a caller must check each level. Data is declared
 * directly in S3BucketResponse, not inside Result, although the JSON nests it under result.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to POST /user/s3Keys: the S3 access key, secret key and bucket, in the same envelope as
 * RnaiplTokenResponse.
 */
public class S3BucketResponse {
    @Expose
    @SerializedName("errorDetails")
    private ErrorDetail errorDetails;
    @Expose
    @SerializedName("result")
    private Result result;
    @Expose
    @SerializedName("type")
    private String type;

    public ErrorDetail getErrorDetails() {
        return errorDetails;
    }

    public Result getResult() {
        return result;
    }

    public String getType() {
        return type;
    }

    public static class Result {
        @Expose
        @SerializedName("code")
        private Integer code;
        @Expose
        @SerializedName("data")
        private Data data;
        @Expose
        @SerializedName("status")
        private String status;

        public Integer getCode() {
            return code;
        }

        public Data getData() {
            return data;
        }

        public String getStatus() {
            return status;
        }
    }

    public static class Data {
        @Expose
        @SerializedName("accessKeyId")
        private String accessKeyId;
        @Expose
        @SerializedName("secretAccessKey")
        private String secretAccessKey;
        @Expose
        @SerializedName("bucket")
        private String bucket;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getSecretAccessKey() {
            return secretAccessKey;
        }

        public String getBucket() {
            return bucket;
        }
    }
}
