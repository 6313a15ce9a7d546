/*
 * One element of a Datum's points list, mapped from JSON by Gson; numeric keys are read as Double,
 * and a missing key leaves its field null.
 */
package net.jalrezo.users.models.bus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class Point {

    @SerializedName("ts")
    @Expose
    public String ts;
    @SerializedName("la")
    @Expose
    public Double la;
    @SerializedName("lo")
    @Expose
    public Double lo;
    @SerializedName("sp")
    @Expose
    public Double sp;
    @SerializedName("at")
    @Expose
    public Double at;
    @SerializedName("isExist")
    @Expose
    public Boolean isExist;

}
