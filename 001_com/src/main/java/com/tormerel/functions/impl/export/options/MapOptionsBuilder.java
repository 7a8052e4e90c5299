/*
 * Builds map options for an export from a web map context's envelope, minimum scale and rotation,
 * and returns null for a null context.
 */
package com.tormerel.functions.impl.export.options;

import com.tormerel.comm.beans.esri.Type_Map_Options;
import com.tormerel.functions.impl.webmap.export.WebMapContext;

public class MapOptionsBuilder {

    private final WebMapContext mapItem;

    public MapOptionsBuilder(WebMapContext item) {
        this.mapItem = item;
    }

    public Type_Map_Options build() {
        if(mapItem == null) {
            return null;
        }

        Type_Map_Options options = new Type_Map_Options();

        applyExtent(options);
        applyScale(options);
        applyRotation(options);

        return options;
    }

    /**
     * A non-null max scale value is used as the rotation. Only when it is null does the rotation
     * come from the map center.
     */
    private void applyRotation(Type_Map_Options options) {
        if (mapItem.getMaxScale() != null) {
            options.setRotation(mapItem.getMaxScale());
        } else {
            options.setRotation(mapItem.getMap().getCenter2().getRotation());
        }
    }

    private void applyScale(Type_Map_Options options) {
        options.setScale(mapItem.getMinScale());
    }

    private void applyExtent(Type_Map_Options options){
        options.setExtent(mapItem.getEnvelope());
    }

}
