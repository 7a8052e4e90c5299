/*
 * Turns four kinds of layer reference into a TextIdentifier: a client selection, a GUI edit layer,
 * and the two layer-id mapping configs. This gives callers one type to compare. Each overload
 * fails fast with a NullPointerException and a message naming the null argument. The edit-layer
 * overload passes its value to IdentifierFactory.ofObject, while the other three pass an id string
 * to ofText.
 */
package com.tormerel.functions.geoserver.agsrest.layer;

import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Edit_Layer;
import com.tormerel.core.config.project.FEATURE_LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.TextIdentifier;

import java.util.Objects;

public class LayerMappingResolver {

    /**
     * Holds only static resolve overloads.
     */
    private LayerMappingResolver() {
    }

    public static TextIdentifier resolve(SELECTION_Client selectionClient) {
        Objects.requireNonNull(selectionClient, "Layer mapping identifier cannot be resolved - selectionClient is null");
        // Only the argument is checked for null; a null layer id is handed to IdentifierFactory as
        // it is.
        return IdentifierFactory.ofText(selectionClient.getLayerid());
    }

    public static TextIdentifier resolve(Type_Gui5_Edit_Layer editLayer) {
        Objects.requireNonNull(editLayer, "Layer mapping identifier cannot be resolved - editLayer is null");
        return IdentifierFactory.ofObject(editLayer.getValue());
    }

    public static TextIdentifier resolve(FEATURE_LAYERID_MAPPING_Config featureLayerIdMapping) {
        Objects.requireNonNull(featureLayerIdMapping, "Layer mapping identifier cannot be resolved - featureLayerIdMapping is null");
        return IdentifierFactory.ofText(featureLayerIdMapping.getId_Feature_Layerid_Mapping());
    }

    public static TextIdentifier resolve(LAYERID_MAPPING_Config layerIdMapping) {
        Objects.requireNonNull(layerIdMapping, "Layer mapping identifier cannot be resolved - layerIdMapping is null");
        return IdentifierFactory.ofText(layerIdMapping.getId_Layerid_Mapping());
    }

}
