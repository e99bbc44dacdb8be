/*
 * Gson maps the five profile keys to fields, and the setters let a caller build a profile before
 * Gson writes it out. Getters exist for uid, names and mail only.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's profile. AppPreferences stores it as Gson JSON in the encrypted user
 * record.
 */
public class UserData {
    @SerializedName("uid")
    private String uid;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("mail")
    private String mail;
    /**
     * There is no getter for company, so other code reaches it only through the JSON Gson produces
     * from this object.
     */
    @SerializedName("company")
    private String company;

    public String getUid() {
        return uid;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMail() {
        return mail;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
