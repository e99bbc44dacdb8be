/*
 * Wraps the "communicationList" array as a list of CommunicationListItem objects.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommunicationResponseDataModel {
    @SerializedName("communicationList")
    private List<CommunicationListItem> communicationList;

    public List<CommunicationListItem> getCommunicationList() {
        return communicationList;
    }

    public void setCommunicationList(List<CommunicationListItem> communicationList) {
        this.communicationList = communicationList;
    }

    @Override
    public String toString()
    {
        // The list part relies on List.toString, which calls each item's toString;
        // CommunicationListItem does not override it, so items print as a class name and hash
        // code.
        return
                "TestResponse{" +
                        "communicationList = '" + communicationList + '\'' +
                        "}";
    }
}
