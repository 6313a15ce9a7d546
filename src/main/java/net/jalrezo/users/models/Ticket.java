/*
 * Holds one ticket as read from JSON, with every field kept as a string, including dates and trip
 * counters. The flag getters turn the string "1" into true and any other value into false.
 */
package net.jalrezo.users.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Declares no constructor, so only the implicit no-argument one exists.
 */
public class Ticket {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("purchase_date")
    @Expose
    private String purchaseDate;

    @SerializedName("expiration_date")
    @Expose
    private String expirationDate;

    @SerializedName("expired")
    @Expose
    private String expired;

    @SerializedName("used_trips")
    @Expose
    private String usedTrips;

    @SerializedName("total_trips")
    @Expose
    private String totalTrips;

    @SerializedName("used_up")
    @Expose
    private String usedUp;

    @SerializedName("check_in_at")
    @Expose
    private String checkInAt;

    @SerializedName("transfer")
    @Expose
    private String transfer;

    @SerializedName("qr_code")
    @Expose
    private String qrCode;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("canceled_at")
    @Expose
    private String canceledAt;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    /**
     * Uses contentEquals, so only the exact text "1" gives true; "0", "true" or " 1" give false.
     * The field is read without a null check, so it must be present.
     */
    public boolean getExpired() {
        return expired.contentEquals("1");
    }

    public String getUsedTrips() {
        return usedTrips;
    }

    public String getTotalTrips() {
        return totalTrips;
    }

    /**
     * Unlike getExpired, a missing value returns false here; the result is boxed but never null.
     */
    public Boolean getUsedUp() {
        return usedUp != null && usedUp.contentEquals("1");
    }

    public String getCheckInAt() {
        return checkInAt;
    }

    /**
     * Same rule as getExpired: only "1" is true, and the field must be present.
     */
    public boolean getTransfer() {
        return transfer.contentEquals("1");
    }

    public String getQrCode() {
        return qrCode;
    }

}
