/*
 * Holds one entry of a JSON payload that Gson parses. Each field maps to the JSON key named in its
 * @SerializedName, and @Expose marks it for a Gson instance set to require that annotation. A key
 * that is missing leaves its field null, and both lists also start as null.
 */
package net.jalrezo.users.models.bus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

class Datum {

    @SerializedName("group_id")
    @Expose
    public Integer groupId;
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("mv")
    @Expose
    public String mv;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("product_name")
    @Expose
    public String productName;
    @SerializedName("sn")
    @Expose
    public String sn;
    @SerializedName("client_count")
    @Expose
    public Integer clientCount;
    @SerializedName("is_gps_tracking_disabled")
    @Expose
    public Boolean isGpsTrackingDisabled;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("group_time")
    @Expose
    public String groupTime;
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("tags")
    @Expose
    public List<String> tags = null;
    /**
     * Gson parses each element as a Point, with that class's own key mapping.
     */
    @SerializedName("points")
    @Expose
    public List<Point> points = null;

}
