/*
 * Describes a point lookup on a geolocator layer: a clicked map location becomes an equality
 * condition on x and y, and the query asks for one row. The condition, the field set and the
 * result description are each built lazily on first call and then cached, so later calls return
 * the same objects. getQueryOptions builds the field set through getLinkedLayer if needed.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.geolocator.GeolocatorField;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.impl.maptipbase.FieldUsage;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.userqueries.QueryResultLookup;

public class QueryDescSpatialPoint extends AbstractSpatialQuery {
	private final GEOMETRY mapLocation;
	private AbstractQueryResult queryFields;
	private Condition condition;
	private ResultDescription resultDescription;

	public QueryDescSpatialPoint(LayerContract<GEOLOCATOR_Config> configuredLayer, GEOMETRY mapLocation) {
		super(configuredLayer, DisplayTarget.RESULTS);
		this.mapLocation = mapLocation;
	}

	@Override
	public Condition getCondition() {
		if (condition == null) {
			// The geometry is parsed in the spatial reference with WKID 4326 and must be a single
			// point, otherwise the cast fails.
			IPointCollSinglepoint locationPt = (IPointCollSinglepoint) PointColl.parseCommGeometry(mapLocation,
					SpatialReferences.fromWkid(4326), RestContext.getInstance());
			// Both coordinates must match exactly: x equal to the point's X and y equal to its Y,
			// joined with AND.
			condition = new BooleanExpression(BooleanConnective.AND, false)
					.add(new CompOneParam(GeolocatorField.x,
							ComparisonOperator.EQUAL, false, (Comparable) locationPt.getCoordinate().getX()))
					.add(new CompOneParam(GeolocatorField.y,
							ComparisonOperator.EQUAL, false, (Comparable) locationPt.getCoordinate().getY()));
		}
		return condition;
	}

	@Override
	public ResultDescription getQueryOptions() {
		if (resultDescription == null) {
			// Passes 1 as the row maximum.
			resultDescription = buildQuery(getColumn2(), getLinkedLayer(), 1);
		}
		return resultDescription;
	}

	public AbstractQueryResult getLinkedLayer() {
		if (queryFields == null) {
			// The field set comes from the geolocator configuration's QUERY section for the
			// current display type, without layer-visible fields; getParameter must return a
			// GEOLOCATOR_Config.
			QUERYRESULT_Config queryFieldset = QueryResultLookup.findQueryResult(((GEOLOCATOR_Config) getParameter()).getQUERY(), getDisplayType());
			queryFields = createResultFields(queryFieldset, null, FieldUsage.DONT_USE);
		}
		return queryFields;
	}

	@Override
	public ParameterColumn getTarget() {
		return getLinkedLayer();
	}
}
