/*
 * Holds app settings from JSON: organization id, group id, an access token and the Android update
 * version, which is kept as a string. hasToUpdate parses that string and compares it with the
 * version code written into the method.
 */
package net.jalrezo.users.models;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Configuration {
    @SerializedName("organization_id")
    @Expose
    private String organizationId;

    @SerializedName("group_id")
    @Expose
    private Integer groupId;

    @SerializedName("update_version_android")
    @Expose
    private String updateVersion;

    @SerializedName("access_token")
    @Expose
    private String accessToken;

    public Configuration() {

    }

    public Configuration(String organizationId, Integer groupId, String accessToken, String updateVersion) {
        super();
        this.organizationId = organizationId;
        this.groupId = groupId;
        this.accessToken = accessToken;
        this.updateVersion = updateVersion;
    }

    /**
     * Returns a Boolean object that is never null. For example, "35" parses to 35, which is above
     * 29, so the result is true; "29" or "7" give false.
     */
    public Boolean hasToUpdate(){
        int versionCode = 0;

        // Integer.valueOf also throws NumberFormatException for a null string, so a missing value
        // is reported as well.
        try{
            versionCode = Integer.valueOf(updateVersion);
        }
        catch (NumberFormatException e){
            // A value that cannot be parsed is reported to Crashlytics. versionCode then stays 0,
            // which never triggers an update.
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // 29 is the version code of this build
        if(updateVersion != null && updateVersion.length() > 0 && versionCode > 0 && versionCode > 29){
            return true;
        }

        return false;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).
                append("organizationId", organizationId).
                append("groupId", groupId).
                append("updateVersion", updateVersion).
                append("accessToken", accessToken).
                toString();
    }
}
