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
import com.tormerel.functions.geoserver.gpx.GpxTrack;
import com.tormerel.functions.geoserver.gpx.GpxTrackSegment;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;

/**
 * Builds a recordset containing all Tracks in the GPX file.
 */
class TrackLayerBuilder implements RecordsetFactory {
    
    private final GpxDocument gpx;
    
    TrackLayerBuilder(final GpxDocument gpx) {
        this.gpx = gpx;
    }
    
    /**
     * @return A Type_Gp_Value_Featurerecordset with all Tracks in the GPX document. Empty if no tracks are included in the document.
     */
    Optional<Type_Gp_Value_Featurerecordset> buildLayer() {
        // A document without tracks yields no layer.
        if (CollectionUtils.isEmpty(gpx.getTracks())) {
            return Optional.empty();
        }

        final Type_Gp_Value_Featurerecordset result = RecordsetFactory.createRecordset(LayerNames.TRACKS_LAYER, trackFields(), GpxFieldNames.NAME_FIELD,
                Enum_Geometry_Type.ESRI_GEOMETRY_POLYLINE);
        result.getFeatures().getFeatures().addAll(trackFeatures());

        // Tracks with fewer than two distinct points are dropped; if none remain, no layer is
        // produced.
        if (CollectionUtils.isEmpty(result.getFeatures().getFeatures())) {
            return Optional.empty();
        }

        result.setComplex(result);
        return Optional.of(result);  
    }

    /**
     * @return A list of all fields for the tracks layer.
     */
    private static List<Field> trackFields() {
        final List<Field> result = new ArrayList<>();
        result.add(CommBeansUtil.createField(GpxFieldNames.OBJECT_ID_FIELD, Enum_Field_Type.ESRI_FIELD_TYPE_OID));
        result.add(CommBeansUtil.createField(GpxFieldNames.NAME_FIELD, Enum_Field_Type.ESRI_FIELD_TYPE_STRING));
        result.add(CommBeansUtil.createField(GpxFieldNames.SHAPE_LENGTH_FIELD, Enum_Field_Type.ESRI_FIELD_TYPE_DOUBLE));
        return result;
    }

    /**
     * @return A list of all tracks as features.
     */
    private List<Feature> trackFeatures() {
        final List<Feature> result = new ArrayList<>();

        // Ids count kept features only, giving consecutive OBJECTIDs from 1 even when tracks are
        // skipped.
        int id = 0;
        for (final GpxTrack track : gpx.getTracks()) {
            final Optional<Feature> feature = trackFeature(track, id + 1);
            if (feature.isPresent()) {
                result.add(feature.get());
                ++id;
            }
        }
        return result;
    }

    /**
     * Wraps a {@link GpxTrack} / {@link #trackGeometry(List)} in a Feature. If no geometry is present, the feature is ignored.
     * 
     * @param track A Gpx track.
     * @param id The ID of the track feature (used as OBJECTID field).
     * @return An Optional of a track as feature.
     */
    private static Optional<Feature> trackFeature(final GpxTrack track, final int id) {
        final Feature feature = new Feature();
        CommBeansUtil.addAttributeToFeature(feature, GpxFieldNames.OBJECT_ID_FIELD, id);
        CommBeansUtil.addAttributeToFeature(feature, GpxFieldNames.NAME_FIELD, track.getName());

        final Optional<IPointColl> geometry = trackGeometry(track.getSegments());
        if (geometry.isPresent()) {
            // The length is measured in XY on geographic coordinates, so the value is in degrees.
            CommBeansUtil.addAttributeToFeature(feature, GpxFieldNames.SHAPE_LENGTH_FIELD, ((PointCollPolyline) geometry.get()).getLength(ECoordRefSystem.XY));
            feature.setGeometry(EsriGeometryAdapter.toEsriGeometry(SpatialRefs.WGS84_WRAPPER, geometry.get()));

            return Optional.of(feature);
        } else {
            return Optional.empty();
        }
    }

    /**
     * Aggregates the points of a list of GpxTrackSegments into a single line geometry.
     * 
     * @param trackSegments The segments of a Gpx track.
     * @return An Optional line geometry that combines the points of all segments. Empty if there are fewer than two points.
     */
    private static final Optional<IPointColl> trackGeometry(final List<GpxTrackSegment> trackSegments) {
        // All segments are joined into one single-part line, so gaps between segments are bridged
        // by a straight connection.
        final List<ICoordinate<Double>> coords = new ArrayList<>();
        for (final GpxTrackSegment segment : trackSegments) {
            // De-duplication runs per segment. A point repeated in another segment is kept.
            coords.addAll(CoordinateUtil.toCoordinates(segment.getPoints()));
        }

        if (coords.size() < 2) {
            return Optional.empty();
        }

        return Optional.of(PointCollPolyline.singlepart(coords, SpatialRefs.WGS84_WRAPPER));
    }

}
