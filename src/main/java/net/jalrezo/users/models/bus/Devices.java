/*
 * Top level of a JSON response that Gson parses: data holds the Datum entries, and the other
 * fields hold the string values found under their keys.
 */
package net.jalrezo.users.models.bus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

class Devices {

    /**
     * Stays null when the response has no data key.
     */
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;
    @SerializedName("caller_ref")
    @Expose
    public String callerRef;
    @SerializedName("server_ref")
    @Expose
    public String serverRef;
    @SerializedName("resp_code")
    @Expose
    public String respCode;
    @SerializedName("network_timezone")
    @Expose
    public String networkTimezone;
    @SerializedName("group_time")
    @Expose
    public String groupTime;

}
