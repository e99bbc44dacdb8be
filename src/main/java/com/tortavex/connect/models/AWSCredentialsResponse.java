/*
 * Plain holder for an access key, a secret key and a bucket name, each with an unchecked getter
 * and setter.
 */
package com.tortavex.connect.models;

public class AWSCredentialsResponse {
    private String access_key;
    private String secret_key;
    private String bucket_name;

    public String getAccess_key() {
        return access_key;
    }

    public String getBucket_name() {
        return bucket_name;
    }

    public String getSecret_key() {
        return secret_key;
    }

    public void setAccess_key(String access_key) {
        this.access_key = access_key;
    }

    public void setBucket_name(String bucket_name) {
        this.bucket_name = bucket_name;
    }

    public void setSecret_key(String secret_key) {
        this.secret_key = secret_key;
    }
}
