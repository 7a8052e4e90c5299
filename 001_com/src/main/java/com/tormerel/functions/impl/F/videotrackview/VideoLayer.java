/*
 * Looks up video track positions in a map layer. Features become VideoPositionFunction items built
 * from the geometry column and a VideoTimeSource, and found items are snapped to the requested
 * location. Forward stepping asks the service for a time value based on the item's video time,
 * then returns the first feature id whose time field holds that value. Among candidate items, the
 * one whose line lies nearest to a target coordinate is chosen. Backward stepping is not
 * supported.
 */
package com.tormerel.functions.impl.F.videotrackview;

import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.algorithm.ClosestSegmentToPoint;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.IPolylineSegment;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.trackview.FeatureLookupQuery;
import com.tormerel.functions.impl.trackview.TrackViewItem;
import com.tormerel.functions.impl.trackview.TrackViewLookup;

import java.util.ArrayList;
import java.util.List;

public class VideoLayer extends TrackViewLookup<VideoPositionFunction>
{
	private final DataColumn geometry;
	/**
	 * Returned as the primary column; it may be null, in which case getColumns leaves it out.
	 */
	private final DataColumn auxField;
	/**
	 * Supplies the extra columns and the time field used by the stepping queries, and is handed to
	 * every item that createItem builds.
	 */
	private final VideoTimeSource layout;

	public VideoLayer(ServiceSource<?> ows, TextIdentifier mapLayerIdField, MapLayer<?> layer, DataColumn geom,
			DataColumn auxField, VideoTimeSource layout)
	{
		super(ows, mapLayerIdField, layer);
		this.geometry = geom;
		this.auxField = auxField;
		this.layout = layout;
	}

	public VideoTimeSource getLayout()
	{
		return layout;
	}

	protected DataColumn getGeometry()
	{
		return geometry;
	}

	@Override
	public DataColumn[] getColumns()
	{
		// Columns come in a fixed order: the geometry first, then the time source fields, then the
		// primary column if one is set.
		List<DataColumn> names = new ArrayList<>();
		names.add(getGeometry());
		names.addAll(getLayout().getFields());

		if (this.getPrimaryColumn() != null)
		{
			names.add(this.getPrimaryColumn());
		}

		return names.toArray(new DataColumn[names.size()]);
	}

	@Override
	public DataColumn getPrimaryColumn()
	{
		return auxField;
	}

	@Override
	public VideoPositionFunction createItem(FeatureGeometryProvider point)
	{
		return new VideoPositionFunction(point, geometry, layout);
	}

	@Override
	public Class<VideoPositionFunction> getItemClass()
	{
		return VideoPositionFunction.class;
	}

	@Override
	public VideoPositionFunction findItem(String targetId, IPointColl locationArg)
	{
		// Snapping happens only on a found item; a null result is passed back unchanged.
		VideoPositionFunction thePosition = super.findItem(targetId, locationArg);
		if (thePosition != null)
		{
			thePosition.snapTo(locationArg);
		}
		return thePosition;
	}

	@Override
	public long getStart(VideoPositionFunction pointFromId)
	{
		// Forward stepping starts at the feature whose time matches, or at -1 when none is found.
		return findRecordId(pointFromId);
	}

	public long findRecordId(VideoPositionFunction pointFromId)
	{
		// The dispatcher's service for this provider must implement ServiceQueries, otherwise this
		// cast throws.
		ServiceQueries<?> wfsQueries = (ServiceQueries<?>) ServiceDispatcher.INSTANCE.getService(getProvider());

		// A null result means no time value was found and goes straight to the -1 return.
		Double targetTime = lookupValue(wfsQueries, pointFromId.getVideoTime());
		if (targetTime != null)
		{
			FeatureLookupQuery query = new FeatureLookupQuery(getProvider(), getMapService2(),
					layout.getTimeField(), targetTime, getColumns());

			// When several features match, only the first id in the list is used.
			List<Long> featureIDs = wfsQueries.getMatchingIds(query, null, Spatial_Rel_List.INTERSECTS);

			if ((featureIDs != null) && !featureIDs.isEmpty())
			{
				return featureIDs.get(0);
			}
		}
		return -1;
	}

	@Override
	public VideoPositionFunction createFeature(TrackViewItem<?> target, List<VideoPositionFunction> pointsToCheck)
	{
		// Starting at Double.MAX_VALUE lets any finite distance win. The strict < keeps the
		// earlier slide on ties, so distances 5, 3, 3 pick the second slide. An empty list, or
		// slides whose lines have no segments, give null.
		double nearestDistance = Double.MAX_VALUE;
		VideoPositionFunction nearestSlide = null;

		for (VideoPositionFunction slide : pointsToCheck)
		{
			double distance = distanceTo(slide.getGeometry(), target.getCoordinate2());
			if (distance < nearestDistance)
			{
				nearestDistance = distance;
				nearestSlide = slide;
			}
		}
		return nearestSlide;
	}

	@Override
	public long getEnd(VideoPositionFunction currentSlide)
	{
		// Always throws, so callers can only step forward through video positions.
		throw UncheckedException.ni("backward stepping not supported for video");
	}

	private <T extends ServiceType> Double lookupValue(ServiceQueries<T> wfsQueries, Double timevalue)
	{
		// The result is cast to Double without a check, so the time field's value must be a Double
		// or null.
		Comparable<?> targetTime = wfsQueries.maxOf(getMapService2(), (LayerField<T>) layout.getTimeField(), timevalue);
		if (targetTime != null)
		{
			return (Double) targetTime;
		}
		return null;
	}

	/** The planar distance of the coordinate to the nearest segment of the line. */
	private static double distanceTo(IPointCollPolyline line, ICoordinate<Double> coordinate)
	{
		// A line without segments keeps Double.MAX_VALUE, and createFeature never picks that
		// distance as the nearest.
		double nearest = Double.MAX_VALUE;
		for (java.util.Iterator<IPolylineSegment> segments = line.getSegmentIterator(); segments.hasNext();)
		{
			nearest = Math.min(nearest, ClosestSegmentToPoint.distance(segments.next(), coordinate));
		}
		return nearest;
	}
}
