/*
 * Wraps the list of Ticket objects found under the JSON key tickets; getTickets returns null until
 * that list is set.
 */
package net.jalrezo.users.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Tickets {
    @SerializedName("tickets")
    @Expose
    private List<Ticket> tickets = null;

    public List<Ticket> getTickets() {
        return tickets;
    }
}
