package com.tormerel.functions.geoserver.agsrest.map.gpx;

import com.tormerel.comm.beans.esri.Enum_Field_Type;
import com.tormerel.comm.beans.esri.Enum_Geometry_Type;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Field;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurerecordset;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointCollPolyline;
import com.tormerel.comm.util.CommBeansUtil;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.gpx.GpxDocument;
import com.tormerel.functions.geoserver.gpx.GpxRoute;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;

/**
 * Builds a single recorset containing all Routes in the GPX file.
 */
class RouteLayerBuilder implements RecordsetFactory {
    
    private final GpxDocument gpx;
    
    RouteLayerBuilder(final GpxDocument gpx) {
        this.gpx = gpx;
    }
    
    /**
     * @return An Optional Type_Gp_Value_Featurerecordset with all Routes in the GPX document. Empty if no routes are included in the document.
     */
    Optional<Type_Gp_Value_Featurerecordset> buildLayer() {
        // A document without routes yields no layer instead of an empty one.
        if (CollectionUtils.isEmpty(gpx.getRoutes())) {
            return Optional.empty();
        }

        final Type_Gp_Value_Featurerecordset result = RecordsetFactory.createRecordset(LayerNames.ROUTES_LAYER, routeFields(), GpxFieldNames.NAME_FIELD,
                Enum_Geometry_Type.ESRI_GEOMETRY_POLYLINE);
        result.getFeatures().getFeatures().addAll(routeFeatures());

        // Routes may all be dropped for having fewer than two distinct points; in that case no
        // layer is produced.
        if (CollectionUtils.isEmpty(result.getFeatures().getFeatures())) {
            return Optional.empty();
        }

        // The recordset is set as its own complex value.
        result.setComplex(result);
        return Optional.of(result);  
    }

    /**
     * @return A list of all fields for the routes layer.
     */
    private static List<Field> routeFields() {
        final List<Field> result = new ArrayList<>();
        result.add(CommBeansUtil.createField(GpxFieldNames.OBJECT_ID_FIELD, Enum_Field_Type.ESRI_FIELD_TYPE_OID));
        result.add(CommBeansUtil.createField(GpxFieldNames.NAME_FIELD, Enum_Field_Type.ESRI_FIELD_TYPE_STRING));
        result.add(CommBeansUtil.createField(GpxFieldNames.SHAPE_LENGTH_FIELD, Enum_Field_Type.ESRI_FIELD_TYPE_DOUBLE));
        return result;
    }

    /**
     * @return A list of all routes as features.
     */
    private List<Feature> routeFeatures() {
        final List<Feature> result = new ArrayList<>();

        // The id advances only when a feature is kept, so OBJECTIDs stay gap-free. Three routes
        // with the middle one dropped give ids 1 and 2.
        int id = 0;
        for (final GpxRoute route : gpx.getRoutes()) {
            final Optional<Feature> feature = routeFeature(route, id + 1);
            if (feature.isPresent()) {
                result.add(feature.get());
                ++id;
            }
        }
        return result;
    }

    /**
     * Wraps a {@link GpxRoute} / {@link #routeGeometry(GpxRoute)} in a Feature. If no geometry is present, the feature is ignored.
     * 
     * @param route A Gpx route.
     * @param id The ID of the route feature (used as OBJECTID field).
     * @return An Optional of a route as feature.
     */
    private static Optional<Feature> routeFeature(final GpxRoute route, final int id) {
        final Feature feature = new Feature();
        CommBeansUtil.addAttributeToFeature(feature, GpxFieldNames.OBJECT_ID_FIELD, id);
        CommBeansUtil.addAttributeToFeature(feature, GpxFieldNames.NAME_FIELD, route.getName());

        final Optional<IPointColl> geometry = routeGeometry(route);
        if (geometry.isPresent()) {
            // The length is measured in XY on longitude and latitude, so it is in degrees.
            CommBeansUtil.addAttributeToFeature(feature, GpxFieldNames.SHAPE_LENGTH_FIELD, ((PointCollPolyline) geometry.get()).getLength(ECoordRefSystem.XY));
            feature.setGeometry(EsriGeometryAdapter.toEsriGeometry(SpatialRefs.WGS84_WRAPPER, geometry.get()));

            return Optional.of(feature);
        } else {
            return Optional.empty();
        }
    }

    /**
     * Creates a line geometry from the sequential list of points of a route.
     *
     * @param route A Gpx route.
     * @return The line geometry of the route. Empty if it has fewer than two distinct points.
     */
    private static Optional<IPointColl> routeGeometry(final GpxRoute route) {

        // Duplicates are removed across the whole route, not only adjacent ones. A route A-B-A
        // therefore becomes A-B, which still yields a line.
        final List<ICoordinate<Double>> coords = CoordinateUtil.toCoordinates(route.getPoints());
        if (coords.size() < 2) {
            return Optional.empty();
        }

        return Optional.of(PointCollPolyline.singlepart(coords, SpatialRefs.WGS84_WRAPPER));
    }

}
