/*
 * Keeps the S3 access key, secret key and bucket name in memory for the whole process, where the
 * presign tasks read them. Nothing is stored, and each value is null until its setter runs.
 */
package com.tortavex.connect.session;

public class CredentialHolder {
    private String accessKey;
    private String bucketName;
    private String secretKey;
    private static CredentialHolder instance;

    public static CredentialHolder getInstance() {
        // Created on first use; later calls return that same instance.
        if (CredentialHolder.instance == null) {
            instance = new CredentialHolder();
        }
        return instance;
    }

    private CredentialHolder() {

    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

}
