/*
 * Builds a Type_Labelling_Engine bean from an IAnnotateMap, copying the map's name and the string
 * form of its feature layer properties ID value.
 */
package com.tormerel.esri.convert;

import com.esri.arcgis.carto.IAnnotateMap;
import com.tormerel.comm.beans.ssc.Type_Labelling_Engine;

class LabellingEngineConverter extends TwoWayConverter {

    LabellingEngineConverter() {
        super(IAnnotateMap.class, Type_Labelling_Engine.class);
    }

    public final Type_Labelling_Engine toLabellingEngine(IAnnotateMap engine) {
        try {
            String mapUid = String.valueOf(engine.getFeatureLayerPropertiesID().getValue());
            Type_Labelling_Engine result = new Type_Labelling_Engine();
            result.setName(engine.getName());
            result.setUuid(mapUid);
            return result;
        } catch (Exception ex) {
            // Any exception, including the one a null engine causes, becomes the reverse error
            // with message "from Type_Labelling_Engine to IAnnotateMap".
            throw this.reverseError(ex);
        }
    }
}
