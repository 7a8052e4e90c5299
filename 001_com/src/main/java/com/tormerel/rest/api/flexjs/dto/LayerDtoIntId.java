/*
 * Describes one map layer with integer ids: its id, name, parent id, scale range, default
 * visibility and child layer ids, written by Gson under the keys shown. Identity and scale are
 * fixed at construction. Visibility and child ids can be set afterwards.
 */
package com.tormerel.rest.api.flexjs.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@SuppressWarnings("Guava")
public final class LayerDtoIntId implements ILayerDto {
    @Expose
    @SerializedName("id")
    private final int id;

    @Expose
    @SerializedName("name")
    private final String name;

    @Expose
    @SerializedName("parentLayerId")
    private final int parentLayerId;

    /**
     * Stays false until setDefaultVisibility is called.
     */
    @Expose
    @SerializedName("defaultVisibility")
    private boolean defaultVisibility;

    /**
     * Starts as an empty list, so the serialized field is an empty array rather than missing when
     * no children are set.
     */
    @Expose
    @SerializedName("subLayerIds")
    private List<Integer> subLayerIds = new ArrayList<>();

    @Expose
    @SerializedName("minScale")
    private final double minScale;

    @Expose
    @SerializedName("maxScale")
    private final double maxScale;

    public LayerDtoIntId(int id, int parentLayerId, String name, double minScale, double maxScale) {
        this.id = id;
        this.parentLayerId = parentLayerId;
        this.name = name;
        this.minScale = minScale;
        this.maxScale = maxScale;
    }

    public void setDefaultVisibility(boolean defaultVisibility) {
        this.defaultVisibility = defaultVisibility;
    }

    public void setSubLayerIds(List<Integer> subLayerIds) {
        // Null or empty input keeps the current list, so this cannot clear children once they are
        // set. A non-empty list is stored as given, not copied, so later changes by the caller
        // show up here.
        this.subLayerIds = CollectionUtils.isNotEmpty(subLayerIds) ? subLayerIds : this.subLayerIds;
    }

    @Override
    public String toString() {
        var toStringBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        toStringBuilder.append("id", id);
        toStringBuilder.append("name", name);
        toStringBuilder.append("parentLayerId", parentLayerId);
        toStringBuilder.append("defaultVisibility", defaultVisibility);
        toStringBuilder.append("subLayerIds", subLayerIds);
        toStringBuilder.append("minScale", minScale);
        toStringBuilder.append("maxScale", maxScale);
        return toStringBuilder.toString();
    }
}
