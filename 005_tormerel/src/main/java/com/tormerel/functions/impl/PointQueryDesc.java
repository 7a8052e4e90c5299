/*
 * Describes a one-record result query on a geolocator for a single point. The condition requires
 * both the x and y coordinate fields to equal the point's coordinates. The condition, the result
 * fields and the query builder are each built lazily on first access and then cached. getQuery
 * calls getResultFields, so the result fields are created from the geolocator's query config the
 * first time either method is called.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.CompareOperator;
import com.tormerel.core.data.query.condition.operator.LogicalOperator;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.geoserver.geolocation.service.CoordinateFieldNames;
import com.tormerel.functions.geoserver.geolocation.service.impl.Geolocator;
import com.tormerel.functions.geoserver.spatialref.SpatialReferences;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.querying.user.support.UserQueryFactory;
import com.tormerel.functions.impl.processing.ResultOptions;

public class PointQueryDesc extends BaseResultQueryDesc {
	/**
	 * Input geometry; it is parsed only when getCondition first runs.
	 */
	private final GEOMETRY geometry;
	private QueryResult resultFields;
	private Condition condition;
	private QueryBuilder resultDescription;

	public PointQueryDesc(Geolocator geolocator, GEOMETRY geometry) {
		super(geolocator, QueryKind.RESULTS);
		this.geometry = geometry;
	}

	@Override
	public Condition getCondition() {
		if (this.condition == null) {
			// Parses the geometry with the WKID 4326 spatial reference and the default REST
			// config; the cast throws ClassCastException if the parsed geometry is not a single
			// point.
			IPointCollSinglepoint p = (IPointCollSinglepoint) PointColl.parseCommGeometry(geometry, SpatialReferences.byWkid(4326), AgsRestConfig.getDefault());
			// Builds x = X AND y = Y on the coordinate field names, so the point (7.1, 50.7) gives
			// x = 7.1 AND y = 50.7.
			condition = new BooleanExpression(
					LogicalOperator.AND,
					false,
					new CompOneParam(CoordinateFieldNames.x, CompareOperator.EQUAL, false, p.getCoordinate().getX()),
					new CompOneParam(CoordinateFieldNames.y, CompareOperator.EQUAL, false, p.getCoordinate().getY())
			);
		}
		return this.condition;
	}

	@Override
	public QueryBuilder getQuery() {
		if (this.resultDescription == null) {
			// The limit passed is 1, so the query asks for at most one record.
			this.resultDescription = buildQuery(getDataSource(), getResultFields(), 1);
		}
		return this.resultDescription;
	}

	public QueryResult getResultFields() {
		if (resultFields == null) {
			// getParameter() must return a GEOLOCATOR_Config or the cast throws. Its query config
			// and the target display produce the result fields, with selection mode DONT_USE.
			resultFields = createQueryResult(UserQueryFactory.create(((GEOLOCATOR_Config) getParameter()).getQUERY(), getTargetDisplay()), null, ResultOptions.DONT_USE);
		}
		return resultFields;
	}

	@Override
	public FeatureTable getRecordSource() {
		return getResultFields();
	}
}
