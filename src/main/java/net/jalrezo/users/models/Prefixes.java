/*
 * Holds the list of Prefix entries read from the JSON key prefixes, along with a derived list of
 * their display labels. setPrefixesNameList must run before getPrefixesNameList, which otherwise
 * returns null. Both setPrefixesNameList and getAndorraIndex need prefixesList to be set.
 */
package net.jalrezo.users.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Prefixes {
    @SerializedName("prefixes")
    @Expose
    private List<Prefix> prefixesList = null;

    /**
     * Has no Gson annotations and is filled only by setPrefixesNameList, with one label per prefix
     * in list order.
     */
    private ArrayList<String> prefixesNameList;

    public Prefixes() {
        prefixesNameList = null;
    }

    public Prefixes(List<Prefix> prefixesList) {
        super();
        this.prefixesNameList = null;
        this.prefixesList = prefixesList;
    }

    public List<Prefix> getPrefixesList() {
        return prefixesList;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).
                append("prefixes", prefixesList).
                toString();
    }

    /**
     * Returns null when no list was set; otherwise returns the element at index 0.
     */
    public Prefix getFirstPrefix(){
        Prefix firstPrefix = null;

        if(prefixesList != null)
            firstPrefix = prefixesList.get(0);

        return firstPrefix;
    }

    public void setPrefixesNameList(){
        // Rebuilds the list on each call, so the labels follow the current prefixes; entry i is
        // getFullPrefixName of prefix i.
        prefixesNameList = new ArrayList<>(prefixesList.size());

        for (Prefix prefix: prefixesList ) {
            prefixesNameList.add(prefix.getFullPrefixName());
        }
    }

    // Returns the list size when no prefix has id 5
    public int getAndorraIndex(){
        // A linear scan: with ids 3, 5 and 9 the loop stops at index 1 and returns 1.
        int andorraIndex;

        for(andorraIndex = 0; andorraIndex < prefixesList.size(); andorraIndex++){
            if(prefixesList.get(andorraIndex).getId() == 5){
                break;
            }
        }

        return andorraIndex;
    }

    public ArrayList<String> getPrefixesNameList() {
        return prefixesNameList;
    }
}
