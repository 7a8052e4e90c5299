package com.tormerel.functions.geoserver.agsrest.map.gpx;

import com.tormerel.comm.beans.esri.Enum_Field_Type;
import com.tormerel.comm.beans.esri.Enum_Geometry_Type;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Field;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurerecordset;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.comm.util.CommBeansUtil;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.gpx.GpxDocument;
import com.tormerel.functions.geoserver.gpx.GpxTrack;
import com.tormerel.functions.geoserver.gpx.GpxTrackSegment;
import com.tormerel.functions.geoserver.gpx.GpxWaypoint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Builds a recordset containing all points within a Track of the GPX file.
 */
class TrackWaypointLayerBuilder implements RecordsetFactory {
    
    /**
     * A single shared instance formats only the time of day. The date part goes to a separate date
     * field.
     */
    private static final DateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");
    
    private final GpxDocument gpx;
    
    TrackWaypointLayerBuilder(final GpxDocument gpx) {
        this.gpx = gpx;
    }
    
    /**
     * @return An recordset of all waypoints that are part of tracks in the GPX file. Empty if no tracks are included in the document.
     */
    Optional<Type_Gp_Value_Featurerecordset> buildLayer() {
        // Only the absence of tracks suppresses this layer. Tracks whose segments hold no points
        // still produce a layer, with zero features.
        if (CollectionUtils.isEmpty(gpx.getTracks())) {
            return Optional.empty();
        }

        final Type_Gp_Value_Featurerecordset result = RecordsetFactory.createRecordset(LayerNames.TRACK_WAYPOINTS_LAYER, trackWaypointFields(), GpxFieldNames.NAME_FIELD, Enum_Geometry_Type.ESRI_GEOMETRY_POINT);
        result.getFeatures().getFeatures().addAll(trackWaypointFeatures());
        // Unlike the line layers, every track point becomes a feature, including duplicates and
        // points from tracks too short for a line.
        result.setComplex(result);

        return Optional.of(result);
    }

    /**
     * @return A list of all fields for the track waypoint layer.
     */
    private static List<Field> trackWaypointFields() {
        final List<Field> result = new ArrayList<>();
        result.add(CommBeansUtil.createField(GpxFieldNames.OBJECT_ID_FIELD, Enum_Field_Type.ESRI_FIELD_TYPE_OID));
        result.add(CommBeansUtil.createField(GpxFieldNames.NAME_FIELD, Enum_Field_Type.ESRI_FIELD_TYPE_STRING));
        result.add(CommBeansUtil.createField(GpxFieldNames.ELEVATION_FIELD, Enum_Field_Type.ESRI_FIELD_TYPE_DOUBLE));
        result.add(CommBeansUtil.createField(GpxFieldNames.DATE_FIELD, Enum_Field_Type.ESRI_FIELD_TYPE_DATE));
        result.add(CommBeansUtil.createField(GpxFieldNames.TIME_FIELD, Enum_Field_Type.ESRI_FIELD_TYPE_STRING));
        result.add(CommBeansUtil.createField(GpxFieldNames.LAT_FIELD, Enum_Field_Type.ESRI_FIELD_TYPE_DOUBLE));
        result.add(CommBeansUtil.createField(GpxFieldNames.LON_FIELD, Enum_Field_Type.ESRI_FIELD_TYPE_DOUBLE));
        return result;
    }

    /**
     * @return A list of all ways points within tracks as features.
     */
    private List<Feature> trackWaypointFeatures() {
        final List<Feature> result = new ArrayList<>();
        
        // Pre-increment numbers the points consecutively from 1 across all tracks and segments, in
        // document order.
        int id = 0;
        for (final GpxTrack track : gpx.getTracks()) {
            for (final GpxTrackSegment segment : track.getSegments()) {
                for (final GpxWaypoint waypoint : segment.getPoints()) {
                    final Feature feature = trackWaypointFeature(track, waypoint, ++id);
                    result.add(feature);
                }
            }
        }

        return result;
    }

    /**
     * Creates a feature from a track point.
     *
     * @param track The track this point belongs to.
     * @param waypoint The track point.
     * @param id The ID of the track waypoint feature (used as OBJECTID field).
     * @return A track waypoint as feature.
     */
    private static Feature trackWaypointFeature(final GpxTrack track, final GpxWaypoint waypoint, final int id) {
        final Feature feature = new Feature();
        CommBeansUtil.addAttributeToFeature(feature, GpxFieldNames.OBJECT_ID_FIELD, id);
        CommBeansUtil.addAttributeToFeature(feature, GpxFieldNames.NAME_FIELD, waypointName(track, waypoint));

        CommBeansUtil.addAttributeToFeature(feature, GpxFieldNames.ELEVATION_FIELD, waypoint.getElevation());

        // A point without a time gets a null date and an empty time string, so both fields are
        // always present.
        Date date = null;
        String time = "";
        if (waypoint.getTime() != null) {
            date = waypoint.getTime().toGregorianCalendar().getTime();
            synchronized (TIME_FORMAT) {
                time = TIME_FORMAT.format(date);
            }
        }
        CommBeansUtil.addAttributeToFeature(feature, GpxFieldNames.DATE_FIELD, date);
        CommBeansUtil.addAttributeToFeature(feature, GpxFieldNames.TIME_FIELD, time);

        CommBeansUtil.addAttributeToFeature(feature, GpxFieldNames.LAT_FIELD, waypoint.getLat());
        CommBeansUtil.addAttributeToFeature(feature, GpxFieldNames.LON_FIELD, waypoint.getLon());

        feature.setGeometry(EsriGeometryAdapter.toEsriGeometry(SpatialRefs.WGS84_WRAPPER, waypointPoint(waypoint)));

        return feature;
    }

    /**
     * Create a name for a track waypoint.
     * 
     * @param track The track this waypoint belongs to.
     * @param waypoint The point fo the track.
     * @return The name of this waypoint.
     */
    private static String waypointName(final GpxTrack track, final GpxWaypoint waypoint) {
        final StringBuilder name = new StringBuilder();
        // The track name always leads. The point name is appended only when it is not blank, for
        // example "Hike - Summit".
        name.append(track.getName());
        if (StringUtils.isNotBlank(waypoint.getName())) {
            name.append(" - ");
            name.append(waypoint.getName());
        }
        return name.toString();
    }

    /** Creates a single-part point object. */
    private static IPointCollSinglepoint waypointPoint(final GpxWaypoint waypoint) {
        // The point is converted with CoordinateUtil, which places longitude on x.
        return PointCollPoint.singlepart(CoordinateUtil.toCoordinate(waypoint), SpatialRefs.WGS84_WRAPPER);
    }

}
