/*
 * Maps a JSON object with keys "1" and "2" onto two string fields; @SerializedName binds them,
 * since those keys cannot be Java field names.
 */
package com.weldazo.fleet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class Doutputs {

    @Expose
    @SerializedName("1")
    private String dOutputOne;
    @Expose
    @SerializedName("2")
    private String dOutputTwo;

    public String getdOutputOne() {
        return dOutputOne;
    }

    public String getdOutputTwo() {
        return dOutputTwo;
    }

    public void setdOutputOne(String dOutputOne) {
        this.dOutputOne = dOutputOne;
    }

    public void setdOutputTwo(String dOutputTwo) {
        this.dOutputTwo = dOutputTwo;
    }
}
