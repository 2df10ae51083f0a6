/*
 * Gson model for the reply of the getmore_list call: the DATA key maps to a list of entries and
 * MESSAGE to a text message, each with a getter and a setter.
 */
package com.lanbetec.albums.photomanager.ads.moregetdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Gallery_More_app {
    /**
     * Starts as null and stays null when the reply has no DATA key, so check it before iterating.
     */
    @SerializedName("DATA")
    @Expose
    private List<Gallrey_Moreapp_data> data = null;
    @SerializedName("MESSAGE")
    @Expose
    private String message;
    public List<Gallrey_Moreapp_data> getData() {
        return data;
    }
    public void setData(List<Gallrey_Moreapp_data> data) {
        this.data = data;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
}
