/*
 * Turns the waypoints of one parsed GPX document into a recordset of point features.
 * buildWaypointRecordset first checks that there are waypoints. It then creates a recordset with
 * the fixed field list from createFields and fills it with one feature per waypoint through
 * createFeatures and createFeature. Each feature carries attributes under the same field names
 * plus a WGS84 point geometry. The only state shared across builders is the static time formatter,
 * which is guarded by synchronizing on it.
 */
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
import com.tormerel.functions.geoserver.gpx.GpxWaypoint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;

class GpxWaypointRecordsetBuilder implements RecordsetFactory {

	
	/**
	 * SimpleDateFormat is not thread-safe, and this single shared instance is used by every
	 * builder. Format calls are therefore synchronized on it.
	 */
	private static final DateFormat timeFormat;

	/**
	 * The document whose waypoints are read. A build reads it twice: once for the emptiness check
	 * and once to make the features.
	 */
	private final GpxDocument gpx;


	static {
		
		// The pattern gives 24-hour clock text such as 14:05:09. SimpleDateFormat formats in the
		// JVM default time zone, so the same instant can give different text on hosts set to
		// different zones.
		timeFormat = new SimpleDateFormat("HH:mm:ss");
	}

	GpxWaypointRecordsetBuilder(GpxDocument gpx_) {
		
		gpx = gpx_;
	}

	/**
	 * Returns empty when the waypoint list is null or has no entries, so callers get no recordset
	 * rather than one with zero features.
	 */
	Optional<Type_Gp_Value_Featurerecordset> buildWaypointRecordset() {
		
		if (CollectionUtils.isEmpty(gpx.getWaypoints())) {
			return Optional.empty();
		}
		
		// The name passed here matches a string field defined in createFields, so a rename must be
		// made in both places.
		Type_Gp_Value_Featurerecordset featurerecordset = RecordsetFactory.createRecordset("(waypoints)", createFields(), "gpx_name", Enum_Geometry_Type.ESRI_GEOMETRY_POINT);
		
		featurerecordset.getFeatures().getFeatures().addAll(createFeatures());
		
		featurerecordset.setComplex(featurerecordset);
		
		return Optional.of(featurerecordset);
	}

	/**
	 * Each name here is also used as an attribute key in createFeature, so the field list and the
	 * attributes must change together.
	 */
	private static List<Field> createFields() {
		
		List<Field> list = new ArrayList<>();
		
		list.add(CommBeansUtil.createField("OBJECTID", Enum_Field_Type.ESRI_FIELD_TYPE_OID));
		
		list.add(CommBeansUtil.createField("gpx_name", Enum_Field_Type.ESRI_FIELD_TYPE_STRING));
		
		list.add(CommBeansUtil.createField("gpx_elevation", Enum_Field_Type.ESRI_FIELD_TYPE_DOUBLE));

		list.add(CommBeansUtil.createField("gpx_date", Enum_Field_Type.ESRI_FIELD_TYPE_DATE));

		list.add(CommBeansUtil.createField("gpx_time", Enum_Field_Type.ESRI_FIELD_TYPE_STRING));

		list.add(CommBeansUtil.createField("gpx_lat", Enum_Field_Type.ESRI_FIELD_TYPE_DOUBLE));

		list.add(CommBeansUtil.createField("gpx_lon", Enum_Field_Type.ESRI_FIELD_TYPE_DOUBLE));
		
		return list;
	}

	private List<Feature> createFeatures() {
		
		List<Feature> list = new ArrayList<>();
		// Object IDs start at 1 and follow the document's waypoint order. Because of the
		// pre-increment, the first waypoint gets 1 and the third gets 3.
		int i = 0;
		for (GpxWaypoint waypoint : gpx.getWaypoints()) {
			list.add(createFeature(waypoint, ++i));
		}
		return list;
	}

	private static Feature createFeature(GpxWaypoint waypoint, int id) {
		Feature feature = new Feature();

		CommBeansUtil.addAttributeToFeature(feature, "OBJECTID", id);

		CommBeansUtil.addAttributeToFeature(feature, "gpx_name", waypoint.getName());
		
		CommBeansUtil.addAttributeToFeature(feature, "gpx_elevation", waypoint.getElevation());

		// Without a time, gpx_date stays null and gpx_time is the empty string, not null. Example:
		// a time of 2:05:09 PM in the host zone gives that Date as gpx_date and "14:05:09" as
		// gpx_time.
		Date time = null;
		String timeStr="";
		if (waypoint.getTime() != null) {
			time = waypoint.getTime().toGregorianCalendar().getTime();
			// Locks the shared formatter because SimpleDateFormat keeps mutable state between
			// calls and builders may run concurrently.
			synchronized (timeFormat) {
				timeStr=timeFormat.format(time);
			}
		}
		
		CommBeansUtil.addAttributeToFeature(feature, "gpx_date", time);

		CommBeansUtil.addAttributeToFeature(feature, "gpx_time", timeStr);

		CommBeansUtil.addAttributeToFeature(feature, "gpx_lat", waypoint.getLatitude());

		CommBeansUtil.addAttributeToFeature(feature, "gpx_lon", waypoint.getLongitude());
		
		// Both the point and its ESRI form are tagged with the WGS84 reference, matching the raw
		// latitude and longitude also stored as attributes.
		feature.setGeometry(EsriGeometryAdapter.toEsriGeometry(SpatialRefs.WGS84_WRAPPER, createPoint(waypoint)));

	
		return feature;
	}

	private static IPointCollSinglepoint createPoint(GpxWaypoint waypoint) {

		return PointCollPoint.singlepart(CoordinateUtil.toCoordinate(waypoint), SpatialRefs.WGS84_WRAPPER);
	}
}
