/*
 * Models a Gson-mapped reply that carries a status and a list of data entries, each holding a list
 * of named overlay inputs under the "OverlayText" key. fetchOverlayTextList walks both list levels
 * and flattens every input name into one list of strings, so callers get the names without
 * touching the nested types.
 */
package com.tortavex.connect.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GifOverlayTextResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<Data> mData;

    public GifOverlayTextResponse(String status, List<Data> data) {
        this.status = status;
        this.mData = data;
    }

    public class OverlayInput {

        public OverlayInput(String name) {
            this.name =name;
        }

        @SerializedName("name")
        String  name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public class Data {

        @SerializedName("OverlayText")
        private List<OverlayInput> overlayTxt = new ArrayList<>();

        protected Data(Parcel in) {
        }

        public Data(List<OverlayInput> overlayInputs) {
            this.overlayTxt = overlayInputs;
        }

        public List<OverlayInput> getOverlayInput() {
            return overlayTxt;
        }

        public void setOverlayInput(List<OverlayInput> updateMedias) {
            this.overlayTxt = updateMedias;
        }

    }

    /**
     * Visits entries in list order and, within each entry, inputs in list order, so data [[a, b],
     * [c]] yields [a, b, c]. Null names are added as null, and a null data list makes the outer
     * loop throw NullPointerException.
     */
    public ArrayList<String> fetchOverlayTextList(){

        ArrayList<String> overlayList = new  ArrayList<>();
        for(Data data:getData()){

            for(OverlayInput overlayInput:data.overlayTxt){
                overlayList.add(overlayInput.getName());
            }
        }
        return overlayList;
    }

    public List<Data> getData() {
        return mData;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<Data> data) {
        this.mData = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
