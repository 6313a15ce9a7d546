/*
 * Holds one phone prefix entry from JSON (id, prefix number, name and active flag) and builds the
 * label shown for it.
 */
package net.jalrezo.users.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Prefix {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("prefix")
    @Expose
    private String prefixNumber;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("active")
    @Expose
    private Boolean active;

    public Prefix()
    {

    }

    public Prefix(Integer id, String prefixNumber, String name, Boolean active) {
        super();
        this.id = id;
        this.prefixNumber = prefixNumber;
        this.name = name;
        this.active = active;
    }

    public Integer getId() {
        return id;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).
                append("id", id).
                append("prefix", prefixNumber).
                append("name", name).
                append("active", active).
                toString();
    }

    /**
     * Builds "(+prefix) name": prefix "34" with name "Spain" gives "(+34) Spain", and a null part
     * prints as "null".
     */
    public String getFullPrefixName(){
        return String.format("(+%s) %s", this.prefixNumber, this.name);
    }
}
