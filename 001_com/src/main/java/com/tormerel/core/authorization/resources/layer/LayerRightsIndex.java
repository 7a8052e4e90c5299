/*
 * Indexes LayerRights by layer id from an IGeoLayers collection, folding repeated ids into one
 * entry through applyLayer. getRights returns the entry for a known id, or else the optional
 * FilterRights as a fallback, or else null. setFilterRights stores that fallback and at once
 * pushes its attribute filter into every indexed layer, so it should be called after construction
 * has filled the index.
 */
package com.tormerel.core.authorization.resources.layer;

import at.co.synergis.usermgmt.itf.IGeoLayer;
import at.co.synergis.usermgmt.itf.IGeoLayers;

import com.tormerel.core.util.FixedList;
import com.tormerel.core.util.ThrowableUtil;

/**
 * Layer rights by layer id, read from a {@link IGeoLayers}.
 */
public class LayerRightsIndex {

    /**
     * Looked up by the identifier that LayerRights exposes through Identifiable.
     */
    private final FixedList<LayerRights> layers;
    private FilterRights filterRights;

    public LayerRightsIndex(IGeoLayers geoLayers) {
        // Any Throwable raised while building, including from the user-management interfaces, is
        // rethrown through ThrowableUtil.create.
        try {
            layers = new FixedList<>();

            // The list is assigned before this check, so a null or empty input gives an empty
            // index instead of a failure.
            if (geoLayers == null || geoLayers.isEmpty()) {
                return;
            }

            for (int i = 0; i < geoLayers.getLayerCount(); i++) {
                IGeoLayer geoLayer = geoLayers.getLayer(i);

                // The first entry for an id goes through the constructor, where initialized is
                // false; repeats go through applyLayer, where it is true, which resets rather than
                // clones filters.
                if (!layers.containsIdentifier(geoLayer.getID())) {
                    layers.put(new LayerRights(geoLayer.getID(), geoLayer));

                } else {
                    layers.getByIdentifier(geoLayer.getID()).applyLayer(geoLayer);
                }
            }
        } catch (Throwable t) {
            throw ThrowableUtil.create(t);
        }
    }

    public LayerRights getRights(String id) {
        if (layers.containsIdentifier(id)) {
            return layers.getByIdentifier(id);
        }
        // Unknown ids fall back to the filter rights, which grant every operation; without them
        // the result is null.
        if (filterRights != null) {
            return filterRights;
        }
        return null;
    }


    /**
     * The argument must be non-null, because applyFilter dereferences it. Calling this again
     * merges the new filter into layers that already carry the previous one.
     */
    public void setFilterRights(FilterRights filterRights) {
        this.filterRights = filterRights;
        applyFilter();
    }


    private void applyFilter() {
        // merges the filter into the attribute filter of each layer, or sets it where there is none
        if (!filterRights.hasAttributeFilter()) {
            return;
        }

        for (int i = 0; i < layers.size(); i++) {
            LayerRights rights = layers.getAt(i);

            if (rights.hasAttributeFilter()) {
                // Stores merge's return value as the layer's new attribute filter. A layer with a
                // recorded error still gets the filter, but its getWhereClause keeps returning
                // null.
                rights.setAttributeFilter(rights.getAttributeFilter().merge(
                        filterRights.getAttributeFilter()));

            } else {
                // Layers without a filter share the one filter object rather than receiving a
                // copy.
                rights.setAttributeFilter(filterRights.getAttributeFilter());
            }
        }
    }
}
