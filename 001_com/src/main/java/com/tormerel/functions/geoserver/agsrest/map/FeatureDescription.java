package com.tormerel.functions.geoserver.agsrest.map;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointCollInvalidPoint;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.impl.drawing.feature.GenericFeature;
import com.tormerel.functions.impl.querying.QueryGeometryMode;
import com.tormerel.functions.impl.style.SymbolRenderer;

/**
 * One feature of a REST map service layer as a query result holds it: the layer and feature ids
 * and, depending on the query mode, its geometry. Like {@link FeatureDescriptionRest}, getName
 * gives the layer id and getDescription the feature id.
 */
public class FeatureDescription implements com.tormerel.functions.geoserver.FeatureDescription
{

	private final String title;

	private final String layerId;

	private final String featureId;

	private IPointColl pointColl;

	/**
	 * Set only by refresh and cleared by applyQuery; isLoaded returns this flag directly.
	 */
	private boolean invalidated;

	private QueryGeometryMode query;


	public FeatureDescription(IPointColl pointCollToUse, QueryGeometryMode queryToUse)
	{
		this(pointCollToUse, null, null, queryToUse);
	}


	public FeatureDescription(IPointColl pointCollToUse, String layerIdToUse, String featureIdToUse,
			QueryGeometryMode queryToUse)
	{
		this(null, pointCollToUse, layerIdToUse, featureIdToUse, queryToUse);
	}


	/**
	 * A feature known by its ids only; the geometry is read later (see applyQuery).
	 */
	public FeatureDescription(String titleToUse, String layerIdToUse, String featureIdToUse,
			QueryGeometryMode queryToUse)
	{
		this(titleToUse, null, layerIdToUse, featureIdToUse, queryToUse);
	}


	private FeatureDescription(String titleToUse, IPointColl pointCollToUse, String layerIdToUse,
			String featureIdToUse, QueryGeometryMode queryToUse)
	{
		title = titleToUse;
		layerId = layerIdToUse;
		featureId = featureIdToUse;
		pointColl = pointCollToUse;
		query = queryToUse;
	}


	/**
	 * Replaces the geometry and marks the description as no longer refreshed.
	 */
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


	/**
	 * Same as {@link #getPoints()}.
	 */
	public IPointColl getPointColl()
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


	public String getTitle()
	{
		return title;
	}


	public String getLayerId()
	{
		return layerId;
	}


	public String getFeatureId()
	{
		return featureId;
	}


	/**
	 * An invalid point or a missing geometry has no extent, so null is returned for both.
	 */
	@Override
	public EnvelopeSyn getExtent()
	{
		if (pointColl == null || pointColl instanceof PointCollInvalidPoint)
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


	/**
	 * The label point, when the geometry is in a reference compatible with the given one; null
	 * otherwise.
	 */
	@Override
	public ICoordinate<Double> getCenterIn(ISpatialReference spatialRef)
	{
		if (pointColl == null || !SpatialReferences.isCompatible(pointColl.getSpatialReference(), spatialRef))
		{
			return null;
		}
		return pointColl.getLabelpoint();
	}


	@Override
	public GenericFeature createFeatureQuery(SymbolRenderer<?, ?> symbol)
	{
		return new GenericFeature(pointColl, symbol);
	}


	/**
	 * Drops the geometry, so getExtent, getCenter and getPoints return null until applyQuery runs
	 * again.
	 */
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
		return "FeatureDescription ["
		 + (layerId != null ? "layerID=" + layerId + ", " : "")
		 + (featureId != null ? "featureID=" + featureId + ", " : "")
		 + (pointColl != null ? "geometry=" + pointColl : "") + "]";
	}
}
