package com.tormerel.functions.geoserver.agsrest.map;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.impl.querying.QueryGeometryMode;

/**
 * One feature of a REST map service layer as a query result holds it: the {@link FeatureDescriptionRest} (layer and
 * feature ids and, depending on the query mode, its geometry) with a title and the accessors the result builders
 * read. getName gives the layer id and getDescription the feature id, as in FeatureDescriptionRest; being one, it is
 * the description a MapServiceQuery row carries.
 */
public class FeatureDescription extends FeatureDescriptionRest
{

	private final String title;


	public FeatureDescription(IPointColl pointCollToUse, QueryGeometryMode queryToUse)
	{
		// A feature with geometry only: no title and no layer or feature id.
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
		// A literal null as first argument is ambiguous between this constructor and the one that
		// takes a point collection, so it has to be cast.
		this(titleToUse, null, layerIdToUse, featureIdToUse, queryToUse);
	}


	private FeatureDescription(String titleToUse, IPointColl pointCollToUse, String layerIdToUse,
			String featureIdToUse, QueryGeometryMode queryToUse)
	{
		super(pointCollToUse, layerIdToUse, featureIdToUse, queryToUse);
		// The title is null for every constructor except the one taking a title.
		title = titleToUse;
	}


	/**
	 * Same as {@link #getPoints()}.
	 */
	public IPointColl getPointColl()
	{
		return getPoints();
	}


	public String getTitle()
	{
		return title;
	}


	/**
	 * Same as {@link #getName()}.
	 */
	public String getLayerId()
	{
		return getName();
	}


	/**
	 * Same as {@link #getDescription()}.
	 */
	public String getFeatureId()
	{
		return getDescription();
	}


	/**
	 * The point added for the given reference (see addSinglePoint); else the label point, when the geometry is in a
	 * reference compatible with the given one; null otherwise.
	 */
	@Override
	public ICoordinate<Double> getCenterIn(ISpatialReference spatialRef)
	{
		// A point added for this reference wins over the label point.
		final ICoordinate<Double> added = super.getCenterIn(spatialRef);
		if (added != null)
		{
			return added;
		}
		final IPointColl pointColl = getPoints();
		// Without a geometry, or with one in an incompatible reference, the result is null. The
		// label point is not projected.
		if (pointColl == null || !SpatialReferences.isCompatible(pointColl.getSpatialReference(), spatialRef))
		{
			return null;
		}
		return pointColl.getLabelpoint();
	}


	@Override
	public String toString()
	{
		// Null parts are left out, but a trailing ", " can stay. Layer 3, feature 7 and no
		// geometry give "FeatureDescription [layerID=3, featureID=7, ]".
		return "FeatureDescription ["
		 + (getName() != null ? "layerID=" + getName() + ", " : "")
		 + (getDescription() != null ? "featureID=" + getDescription() + ", " : "")
		 + (getPoints() != null ? "geometry=" + getPoints() : "") + "]";
	}
}
