/*
 * Describes one queried feature by its geometry, the query mode and optional layer and feature
 * ids, and is kept in a session cache as the Cached annotation declares. applyQuery replaces the
 * geometry and query mode and clears the invalidated flag. refresh sets that flag and drops the
 * geometry, so getPoints returns null and getExtent and getCenter return null until the next
 * applyQuery. Single-point coordinates in other spatial references are kept apart by
 * addSinglePoint and read back by getCenterIn.
 */
package com.tormerel.functions.geoserver.agsrest.map;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollInvalidPoint;
import com.tormerel.core.util.Cached;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.impl.drawing.feature.GenericFeature;
import com.tormerel.functions.impl.style.SymbolRenderer;
import com.tormerel.functions.impl.querying.QueryGeometryMode;

import java.util.HashMap;
import java.util.Map;

@Cached(type = Cached.CacheType.SESSION, name = "REST feature descriptions", weight = 10000)
public class FeatureDescriptionRest implements FeatureDescription
{

	private final String layerId;

	private final String featureId;

	private IPointColl pointColl;

	private boolean invalidated;

	private QueryGeometryMode query;

	/**
	 * Holds one coordinate per spatial reference: adding a point whose reference is already stored
	 * replaces the earlier coordinate, as HashMap.put does.
	 */
	private final Map<ISpatialReference, ICoordinate<Double>> coordinates;


	public FeatureDescriptionRest(IPointColl pointCollToUse, QueryGeometryMode queryToUse)
	{
		// Without ids, getName and getDescription return null and toString leaves both out.
		this(pointCollToUse, null, null, queryToUse);
	}


	public FeatureDescriptionRest(IPointColl pointCollToUse, String layerIdToUse, String featureIdToUse,
			QueryGeometryMode queryToUse)
	{
		layerId = layerIdToUse;
		featureId = featureIdToUse;
		pointColl = pointCollToUse;
		query = queryToUse;
		coordinates = new HashMap<>();
	}


	@Override
	public void applyQuery(IPointColl result, QueryGeometryMode queryToUse)
	{
		pointColl = result;
		invalidated = false;
		query = queryToUse;
	}


	@Override
	public IPointColl getPoints()
	{
		return pointColl;
	}


	@Override
	public QueryGeometryMode getQuery()
	{
		return query;
	}


	@Override
	public String getName()
	{
		return layerId;
	}


	@Override
	public String getDescription()
	{
		return featureId;
	}


	@Override
	public EnvelopeSyn getExtent()
	{
		if (pointColl == null)
		{
			return null;
		} else if (pointColl instanceof PointCollInvalidPoint)
		{
			return null;
		}
		return pointColl.getEnvelope();
	}


	@Override
	public ICoordinate<Double> getCenter()
	{
		if (pointColl == null)
		{
			return null;
		}
		return pointColl.getLabelpoint();
	}


	public void addSinglePoint(IPointCollSinglepoint point)
	{
		coordinates.put(point.getSpatialReference(), point.getCoordinate());
	}


	@Override
	public ICoordinate<Double> getCenterIn(ISpatialReference preferred)
	{
		// Returns the first stored coordinate whose reference is compatible with the preferred
		// one. If several entries are compatible, the pick follows HashMap iteration order. Null
		// means that none matched.
		for (Map.Entry<ISpatialReference, ICoordinate<Double>> e : coordinates.entrySet())
		{
			if (SpatialReferences.isCompatible(e.getKey(), preferred))
			{
				return e.getValue();
			}
		}
		return null;
	}


	@Override
	public GenericFeature createFeatureQuery(SymbolRenderer<?, ?> symbol)
	{
		return new GenericFeature(pointColl, symbol);
	}


	@Override
	public void refresh()
	{
		invalidated = true;
		pointColl = null;
	}


	@Override
	public boolean isLoaded()
	{
		return invalidated;
	}


	@Override
	public String toString()
	{
		return "FeatureDescriptionRest ["
		 + (layerId != null ? "layerID=" + layerId + ", " : "")
		 + (featureId != null ? "featureID=" + featureId + ", " : "")
		 + (pointColl != null ? "geometry=" + pointColl : "") + "]";
	}
}
