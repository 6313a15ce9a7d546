/*
 * Wraps the list of Alert objects found under the JSON key alert. The list is null until Gson or
 * the constructor sets it, and getAlert returns that same list rather than a copy.
 */
package net.jalrezo.users.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Incident {
    @SerializedName("alert")
    @Expose
    private List<Alert> alert = null;

    public Incident() {
    }

    public Incident(List<Alert> alert) {
        super();
        this.alert = alert;
    }

    public List<Alert> getAlert() {
        return alert;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).
                append("alert", alert).
                toString();
    }
}
