/*
 * Static helper that creates an empty named recordset in WGS 84 with the given fields, display
 * field and geometry type, for callers to fill with features.
 */
package com.tormerel.functions.geoserver.agsrest.map.gpx;

import com.tormerel.comm.beans.esri.Array_Of_Feature;
import com.tormerel.comm.beans.esri.Enum_Geometry_Type;
import com.tormerel.comm.beans.esri.Field;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurerecordset;

import java.util.List;

/** Creates new recordsets, part of a {@link Type_Gp_Value_Featurerecordsets}. */
interface RecordsetFactory {

    static Type_Gp_Value_Featurerecordset createRecordset(final String name, final List<Field> fields, final String displayField,
            final Enum_Geometry_Type geometryType) {
        final Type_Gp_Value_Featurerecordset recordset = new Type_Gp_Value_Featurerecordset();
        recordset.setName(name);
        recordset.setSpatialReference(SpatialRefs.WGS84);
        recordset.setGeometryType(geometryType.value());
        recordset.setDisplayFieldName(displayField);
        recordset.getFields().addAll(fields);
        // Starts with an empty feature array so callers can append to getFeatures().getFeatures()
        // directly.
        recordset.setFeatures(new Array_Of_Feature());

        return recordset;
    }

}
