/*
 * Holds a spatial reference made of wkid and latestWkid numbers, a name and a wktString. It is a
 * mutable bean whose fields Gson writes under the keys shown. Every field starts unset and is
 * filled by its setter.
 */
package com.tormerel.rest.api.flexjs.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public final class SpatialReferenceDto {

    /**
     * Int ids default to 0 when not set, and Gson writes that 0. The String fields stay null until
     * set, and Gson leaves null fields out under its default settings.
     */
    @Expose
    @SerializedName("wkid")
    private int wkid;

    @Expose
    @SerializedName("latestWkid")
    private int latestWkid;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("wktString")
    private String wktString;

    public void setWkid(int wkid) {
        this.wkid = wkid;
    }

    public void setLatestWkid(int latestWkid) {
        this.latestWkid = latestWkid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWktString(String wktString) {
        this.wktString = wktString;
    }

    public int getWkid() {
        return wkid;
    }

    public int getLatestWkid() {
        return latestWkid;
    }

    public String getName() {
        return name;
    }

    public String getWktString() {
        return wktString;
    }

    @Override
    public String toString() {
        // Lists all four fields, one per line, with unset strings shown by ToStringBuilder's null
        // marker.
        ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        toStringBuilder.append("wkid", wkid);
        toStringBuilder.append("latestWkid", latestWkid);
        toStringBuilder.append("name", name);
        toStringBuilder.append("wktString", wktString);
        return toStringBuilder.toString();
    }
}
