/*
 * Maps geoprocessing service metadata onto local types: ESRI parameter directions to
 * ParameterDirection, data type names to DataType, and a complex parameter value to the SymbolKind
 * of its features. Unknown directions and type names throw UncheckedException with the
 * unsupported-type log code instead of returning a fallback.
 */
package com.tormerel.functions.geoserver.agsrest.gpservice;

import com.tormerel.comm.beans.esri.Enum_Parameter_Direction;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurerecordset;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Linearunit;
import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.region.SymbolKind;

public class GpTypeUtil {

    private GpTypeUtil() {
    }

    public static ParameterDirection toDirection(
            Enum_Parameter_Direction parameterDirection) {
        // Switching on a null direction throws NullPointerException.
        switch (parameterDirection) {
            case ESRI_GP_PARAMETER_DIRECTION_INPUT:
                return ParameterDirection.INPUT;
            case ESRI_GP_PARAMETER_DIRECTION_OUTPUT:
                return ParameterDirection.OUTPUT;
            default:
                throw new UncheckedException("Unsupported ArcGIS parameter direction: ESRI direction = " + parameterDirection, null, LOG_ERROR_CODE.UNSUPPORTED_ARCGIS_TYPE);
        }
    }

    /**
     * Returns NONE for names without the "GPMultiValue" prefix; otherwise it parses the text after
     * the first colon. "GPMultiValue:GPString" gives "GPString" and so STRING; with no colon,
     * indexOf yields -1, the whole name is parsed and the default branch returns MULTI_VALUE.
     */
    public static DataType parseMultiValueType(String dataTypeName) {
        DataType dataType = DataType.NONE;
        if (dataTypeName.startsWith("GPMultiValue")) {
            String containedType = dataTypeName.substring(dataTypeName.indexOf(":") + 1);
            dataType = parseDataType(containedType);
        }
        return dataType;
    }

    /**
     * A null name throws NullPointerException from the string switch.
     */
    public static DataType parseDataType(String dataTypeName) {
        switch (dataTypeName) {
            case "GPBoolean":
                return DataType.BOOLEAN;
            case "GPDouble":
                return DataType.NUMBER_FLOATING;
            case "GPLong":
                return DataType.NUMBER_FIXED;
            case "GPString":
                return DataType.STRING;
            case "GPLinearUnit":
                return DataType.LENGTH_UNIT;
            case "GPFeatureRecordSetLayer":
                return DataType.FEATURE_RECORDSET_LAYER;
            case "GPRecordSet":
                return DataType.RECORDSET_LAYER;
            case "GPDate":
                return DataType.DATE;
            case "GPDataFile":
                return DataType.DATAFILE;
            case "GPRasterData":
                return DataType.RASTER_DATA;
            case "GPRasterDataLayer":
                return DataType.RASTER_DATA_LAYER;
            default:
                // Any name with this prefix, whatever follows it, counts as multi-value here;
                // parseMultiValueType finds the contained type.
                if (dataTypeName.startsWith("GPMultiValue")) {
                    return DataType.MULTI_VALUE;
                } else {
                    throw new UncheckedException("Unsupported ArcGIS GPDataType (" + dataTypeName + ")", null, LOG_ERROR_CODE.UNSUPPORTED_ARCGIS_TYPE);
                }
        }

    }

    /**
     * Returns null for a missing value, a linear unit or any complex type other than a feature
     * record set; for a feature record set, the geometry type is mapped through
     * SymbolKind.fromValue.
     */
    public static SymbolKind getFeatureGeometryType(Type_Mixed_Value_Complex complex) {
        if (complex == null || complex.getComplex() == null) {
            return null;
        }

        if (complex.getComplex() instanceof Type_Gp_Value_Linearunit) {
            return null;
        }

        SymbolKind symbolKind = null;
        if ( complex.getComplex() instanceof Type_Gp_Value_Featurerecordset) {
            final Type_Gp_Value_Featurerecordset fr = (Type_Gp_Value_Featurerecordset) complex.getComplex();
            symbolKind = SymbolKind.fromValue(fr.getGeometryType());
        }
        return symbolKind;
    }

}
