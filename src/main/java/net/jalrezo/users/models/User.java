/*
 * Wraps the AppUser found under the JSON key user, so a response of the form {"user": {...}} reads
 * into this type. getUser returns the nested object, or null if the key is absent.
 */
package net.jalrezo.users.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class User {
    @SerializedName("user")
    @Expose
    private AppUser appUser;

    public User() {

    }

    public User(AppUser appUser) {
        super();
        this.appUser = appUser;
    }

    public AppUser getUser() {
        return appUser;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).
                append("user", appUser).
                toString();
    }
}
