/*
 * Static helpers that build ESRI geoprocessing value beans for request parameters: empty and
 * simple values, JSON arrays, linear units, features, feature recordsets and data files. Typed
 * values are set as their own complex part, so each can be passed wherever a
 * Type_Mixed_Value_Complex is expected.
 */
package com.tormerel.functions.geoserver.agsrest.gpservice;

import com.esri.arcgis.server.json.JSONArray;
import com.tormerel.comm.beans.esri.Array_Of_Feature;
import com.tormerel.comm.beans.esri.Enum_Length_Unit;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Datafile;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurerecordset;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Linearunit;
import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.region.SymbolKind;

import java.util.List;

/**
 * creates values of different ESRI geoprocessing types
 */
public class GpValueFactory {

    /**
     * Holds only static factories, so no instances are made.
     */
    private GpValueFactory() {
    }

    public static Type_Mixed_Value_Complex emptyValue() {

        return newComplex();
    }

    public static Type_Gp_Value_Linearunit linearUnit(final double distance, final Enum_Length_Unit unit) {

        final Type_Gp_Value_Linearunit result = new Type_Gp_Value_Linearunit();
        result.setDistance(distance);
        result.setUnits(unit);
        result.setComplex(result);
        return result;
    }

    public static Type_Mixed_Value_Complex arrayValue(final List<Object> items) {

        // The list becomes a JSONArray in list order and is stored as the simple part of a new
        // complex value.
        return simpleValue(toJsonArray(items));
    }

    public static Type_Mixed_Value_Complex simpleValue(final Object value) {

        final Type_Mixed_Value_Complex complex = newComplex();
        complex.setSimple(value);
        return complex;
    }

    public static Feature featureFor(final IPointColl pointColl, final ISpatialReference spatialReference) {

        // Geometry conversion is delegated to the adapter; the feature gets no attributes here.
        final Type_Geometry geometry = EsriGeometryAdapter.toEsriGeometry(spatialReference, pointColl);

        final Feature feature = new Feature();
        feature.setGeometry(geometry);
        return feature;
    }

    public static Type_Gp_Value_Featurerecordset featureRecordset(final List<Feature> features, final SymbolKind kind, final ISpatialReference spatialReference) {

        final Type_Gp_Value_Featurerecordset recordset = new Type_Gp_Value_Featurerecordset();
        // Geometry type comes from the symbol kind, and the spatial reference is rebuilt from the
        // EPSG code used as a well-known id, so only that code carries over.
        recordset.setGeometryType(kind.getGeometryType().value());
        recordset.setSpatialReference(EsriGeometryAdapter.spatialReferenceFromWkid(spatialReference.getEPSGCode()));
        recordset.setFeatures(toFeatureArray(features));
        recordset.setComplex(recordset);
        return recordset;
    }

    public static Type_Gp_Value_Datafile datafileByUrl(final String url) {

        return datafile(url, null);
    }

    public static Type_Gp_Value_Datafile datafileByItemId(final String itemId) {

        return datafile(null, itemId);
    }

    // empty complex value as anonymous subclass
    private static Type_Mixed_Value_Complex newComplex() {

        // Each call returns a fresh instance with no simple value set.
        return new Type_Mixed_Value_Complex() {
        };
    }

    /**
     * Callers set exactly one of url and itemId; the other field stays null.
     */
    private static Type_Gp_Value_Datafile datafile(final String url, final String itemId) {

        final Type_Gp_Value_Datafile value = new Type_Gp_Value_Datafile();
        value.setUrl(url);
        value.setItemID(itemId);
        value.setComplex(value);
        return value;
    }

    public static JSONArray toJsonArray(final List<Object> items) {

        final JSONArray result = new JSONArray();
        // Items are added in list order; an empty list yields an empty array.
        for (final Object object : items) {

            result.put(object);
        }
        return result;
    }

    private static Array_Of_Feature toFeatureArray(final List<Feature> features) {

        final Array_Of_Feature result = new Array_Of_Feature();
        // Features are appended to the array's own list, keeping their order.
        result.getFeatures().addAll(features);
        return result;
    }
}
