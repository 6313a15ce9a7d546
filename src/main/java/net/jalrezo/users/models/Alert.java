/*
 * Holds one alert as read from JSON, with Gson filling id, message and active from their JSON
 * keys; toString prints all three through ToStringBuilder.
 */
package net.jalrezo.users.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Alert {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("active")
    @Expose
    private Boolean active;

    public Alert() {
    }

    public Alert(Integer id, String message, Boolean active) {
        super();
        this.id = id;
        this.message = message;
        this.active = active;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).
                append("id", id).
                append("message", message).
                append("active", active).
                toString();
    }

    /**
     * Returns the stored message unchanged; no locale lookup or translation happens here.
     */
    public String getLocaleMessage(){
        return message;
    }

}
