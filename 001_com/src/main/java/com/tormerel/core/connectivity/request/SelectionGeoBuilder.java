/*
 * Builds a SELECTION_GEO_Client in two gated stages and returns null if either gate fails. The
 * first stage needs a non-blank layerid or multilayer_select of true; only then are a projected
 * geometry and a lat/lon geometry built, and at least one of them must be complete. Null
 * parameters are skipped and blank values treated as absent throughout, and both geometry readers
 * share the single type parameter.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY_LATLON;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_GEO_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

public final class SelectionGeoBuilder {

    private SelectionGeoBuilder() {
    }

    public static SELECTION_GEO_Client buildSelectionGeo(ParameterList parameterList) {
        SELECTION_GEO_Client selectionGeo = buildBaseSelectionGeo(parameterList);
        // Unlike the plain selection builder, multilayer_select=false does not pass this gate, and
        // selection_type alone never does.
        boolean parameterNotNull = BooleanUtils.or(new boolean[]{
                selectionGeo.getLayerid() != null,
                BooleanUtils.isTrue(selectionGeo.isMultilayer_Select())});
        if (!parameterNotNull) {
            return null;
        }
        selectionGeo.setGEOMETRY(buildGeometry(parameterList));
        selectionGeo.setGEOMETRY_LATLON(buildGeometryLatlon(parameterList));
        parameterNotNull = BooleanUtils.or(new boolean[]{
                selectionGeo.getGEOMETRY() != null,
                selectionGeo.getGEOMETRY_LATLON() != null});
        if (!parameterNotNull) {
            return null;
        }
        return selectionGeo;
    }

    private static SELECTION_GEO_Client buildBaseSelectionGeo(ParameterList parameterList) {
        SELECTION_GEO_Client client = new SELECTION_GEO_Client();
        for (Parameter2 parameter : parameterList) {
            if (parameter == null) {
                continue;
            }
            if ("selection_type".equals(parameter.getName())) {
                client.setSelection_Type(Selection_Type_List.fromValue(parameter.getValue()));
            } else if ("layerid".equals(parameter.getName())) {
                // A blank layerid becomes null, so it cannot satisfy the first gate.
                client.setLayerid(StringUtils.isBlank(parameter.getValue()) ? null : parameter.getValue());
            } else if ("multilayer_select".equals(parameter.getName())) {
                client.setMultilayer_Select(Boolean.valueOf(parameter.getValue()));
            }
        }
        return client;
    }

    private static GEOMETRY buildGeometry(ParameterList parameterList) {
        String geometryString = null;
        Geometry_Type_List geometryType = null;
        for (Parameter2 parameter : parameterList) {
            if (parameter == null) {
                continue;
            }
            if ("geometry".equals(parameter.getName())) {
                geometryString = StringUtils.isBlank(parameter.getValue()) ? null : parameter.getValue();
            } else if ("type".equals(parameter.getName())) {
                // A blank type is skipped rather than passed to fromValue and does not clear a
                // type read earlier, so the last non-blank type wins.
                if (StringUtils.isNotBlank(parameter.getValue())) {
                    geometryType = Geometry_Type_List.fromValue(parameter.getValue());
                }
            }
        }
        // Each geometry needs both its text and a type; for example geometry text with a blank
        // type gives null here, while a valid type with only latlon yields a GEOMETRY_LATLON and
        // no GEOMETRY, which still passes the second gate.
        if (geometryString == null || geometryType == null) {
            return null;
        }
        GEOMETRY geometry = new GEOMETRY();
        geometry.setGeometry(geometryString);
        geometry.setType(geometryType);
        return geometry;
    }

    /**
     * Mirrors buildGeometry but reads latlon; because both read the same type parameter, one type
     * value serves both geometries.
     */
    private static GEOMETRY_LATLON buildGeometryLatlon(ParameterList parameterList) {
        String latlonString = null;
        Geometry_Type_List geometryType = null;
        for (Parameter2 parameter : parameterList) {
            if (parameter == null) {
                continue;
            }
            if ("latlon".equals(parameter.getName())) {
                latlonString = StringUtils.isBlank(parameter.getValue()) ? null : parameter.getValue();
            } else if ("type".equals(parameter.getName())) {
                if (StringUtils.isNotBlank(parameter.getValue())) {
                    geometryType = Geometry_Type_List.fromValue(parameter.getValue());
                }
            }
        }
        if (latlonString == null || geometryType == null) {
            return null;
        }
        GEOMETRY_LATLON latlon = new GEOMETRY_LATLON();
        latlon.setLatlon(latlonString);
        latlon.setType(geometryType);
        return latlon;
    }

}
