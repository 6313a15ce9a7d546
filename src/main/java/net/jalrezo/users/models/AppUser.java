/*
 * Holds the user record from JSON: id, email, active and resident flags, a nested Profile and a
 * token, each mapped from its JSON key. The getters return the stored values directly, so any
 * field missing from the JSON comes back as null, and that includes the Boolean flags.
 */
package net.jalrezo.users.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class AppUser {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("active")
    @Expose
    private Boolean active;

    @SerializedName("resident")
    @Expose
    private Boolean resident;

    /**
     * Read from the JSON key pending_resident.
     */
    @SerializedName("pending_resident")
    @Expose
    private Boolean residentPending;

    @SerializedName("profile")
    @Expose
    private Profile profile;

    @SerializedName("token")
    @Expose
    private String token;

    public AppUser() {

    }

    /**
     * Sets every field except resident and residentPending, which stay null.
     */
    public AppUser(Integer id, String email, Boolean active, String token, Profile profile) {
        super();
        this.id = id;
        this.email = email;
        this.active = active;
        this.profile = profile;
        this.token = token;
    }

    public Integer getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public Profile getProfile() {
        return profile;
    }

    public String getToken() {
        return token;
    }

    public Boolean isActive() {
        return active;
    }

    public Boolean isResident() {
        return resident;
    }

    public Boolean isResidentPending() {
        return residentPending;
    }

    /**
     * The two resident flags are left out of this text.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this).
                append("id", id).
                append("email", email).
                append("active", active).
                append("token", token).
                append("profile", profile).
                toString();
    }

}
