/*
 * Holds the code, message and details that Gson fills from the JSON keys named in the annotations.
 * Only the code has a getter, and toString prints all three fields.
 */
package net.jalrezo.users.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * The "error" object of an API response. ApiError maps its code to a message.
 */
public class Error {
    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Declared as Object, so Gson fills it with whatever shape the JSON holds here: a map, a list,
     * a string, a boolean or a number as Double.
     */
    @SerializedName("details")
    @Expose
    private Object details;

    public Error() {
    }

    public Error(Integer code, String message, Object details) {
        super();
        this.code = code;
        this.message = message;
        this.details = details;
    }

    public Integer getCode() {
        return code;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).
                append("code", code).
                append("message", message).
                append("details", details).
                toString();
    }
}
