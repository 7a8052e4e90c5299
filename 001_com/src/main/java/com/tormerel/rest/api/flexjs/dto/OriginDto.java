/*
 * Holds an immutable x and y point that Gson writes under the keys x and y, with a multi-line
 * toString for logs.
 */
package com.tormerel.rest.api.flexjs.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class OriginDto {
    @Expose
    @SerializedName("x")
    private final double x;

    @Expose
    @SerializedName("y")
    private final double y;

    /**
     * Both coordinates are fixed here; the class has no setters.
     */
    public OriginDto(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        var toStringBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        toStringBuilder.append("x", x);
        toStringBuilder.append("y", y);
        return toStringBuilder.toString();
    }
}
