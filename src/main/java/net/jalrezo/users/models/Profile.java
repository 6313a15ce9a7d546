/*
 * Holds a user's profile from JSON: names, passport, the raw birthday string, gender, phone prefix
 * and mobile phone. It also offers two derived views. getPhone pulls the local number out of the
 * mobile phone string, and getBirthday hands the raw date to PCTUtils for formatting.
 */
package net.jalrezo.users.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.jalrezo.users.utils.PCTUtils;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Profile {
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("last_name")
    @Expose
    private String lastName;

    @SerializedName("birthday_date")
    @Expose
    private String birthdayDate;

    @SerializedName("passport")
    @Expose
    private String passport;

    @SerializedName("prefix")
    @Expose
    private Prefix prefix;

    @SerializedName("mobilephone")
    @Expose
    private String mobilephone;

    @SerializedName("gender")
    @Expose
    private String gender;

    public Profile() {

    }

    /**
     * The parameter order differs from the field order: passport comes before birthdayDate, and
     * prefix is last.
     */
    public Profile(String name, String lastName, String passport, String birthdayDate,
                   String mobilephone, String gender, Prefix prefix) {
        super();
        this.name = name;
        this.lastName = lastName;
        this.passport = passport;
        this.birthdayDate = birthdayDate;
        this.mobilephone = mobilephone;
        this.prefix = prefix;
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPassport() {
        return passport;
    }

    public String getBirthdayDate() {
        return birthdayDate;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public Prefix getPrefix() {
        return prefix;
    }

    public String getGender() {
        return gender;
    }

    /**
     * A null prefix prints as the text NULL instead of failing.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this).
                append("name", name).
                append("lastName", lastName).
                append("passport", passport).
                append("birthdayDate", birthdayDate).
                append("mobilephone", mobilephone).
                append("gender", gender).
                append("prefix", prefix != null ? prefix.toString() : "NULL").
                toString();
    }

    /**
     * Splits on single spaces and keeps the second part when there is one, otherwise the first.
     * For example, "376 123456" gives "123456", "123456" gives "123456", and null gives an empty
     * string. Any parts after the second are dropped.
     */
    public String getPhone(){
        String phone = "";
        String[] phoneAndAreaCode;

        if(mobilephone != null){
            phoneAndAreaCode = mobilephone.split(" ");
            phone = phoneAndAreaCode[0];

            if(phoneAndAreaCode.length > 1)
                phone = phoneAndAreaCode[1];
        }

        return phone;
    }

    /**
     * Passes the raw birthdayDate string straight to PCTUtils.formatProfileDate, so the result
     * format is decided there.
     */
    public String getBirthday(){
        return PCTUtils.formatProfileDate(birthdayDate);
    }
}
