/*
 * Performs one nearest-feature lookup. It finds the session's user query layer whose name matches
 * the requested layer and builds a result query limited to maxCount. It then asks that layer's map
 * service for the first result inside a circle of searchRadius meters around the parsed point. A
 * point without a spatial reference takes the map service's primary one. The first hit, if any,
 * becomes a FeatureDto built from the query's result fields.
 */
package com.tormerel.rest.api.analysis.spatial.nearest.operation;

import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.measure.Distance;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.proximity.CircleExpander;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;
import com.tormerel.rest.api.IRestOperationOnConfiguredProject;
import com.tormerel.rest.api.analysis.spatial.nearest.dto.FeatureDto;
import com.tormerel.rest.api.analysis.spatial.nearest.dto.FeatureDtoAdapter;
import com.tormerel.rest.provider.json.GsonReader;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public class GetNearest implements IRestOperationOnConfiguredProject
{
    private final String project;

    private final String analysisGeometry;

    private final String nearLayer;

    private final int maxCount;

    private final int searchRadius;

    public GetNearest(String project, String analysisGeometry, String nearLayer, int maxCount, int searchRadius)
    {
	this.project = project;
	this.analysisGeometry = analysisGeometry;
	this.nearLayer = nearLayer;
	this.maxCount = maxCount;
	this.searchRadius = searchRadius;
    }

    @Override
    public Optional<FeatureDto> run()
    {
	// Runs before the lookups below, which read the current ProjectSession. Java evaluates
	// getMapQuery first, so a missing layer fails there before the selection query is built or the
	// point is parsed.
	addGroupProjectToSession(project);
	return toFeatureDto(getMapQuery().findFirstResult(getSelectionQuery(), buildSpatialFilter()),
		getSelectionQuery().getResultFieldsQuery());
    }

    private static Optional<FeatureDto> toFeatureDto(Optional<FeatureGeometryProvider> feature, DataSet dataSet)
    {
	if (!feature.isPresent())
	{
	    return Optional.empty();
	}
	return Optional.of(FeatureDtoAdapter.fromGeoserverFeature(feature.get(), dataSet));
    }

    private MapServiceRest getMapQuery()
    {
	// The layer's feature service is cast to MapServiceRest, so a layer served by another
	// implementation fails with a ClassCastException.
	return (MapServiceRest) findLayerQuery().map(FeatureLayerResolver::getFeatureServiceOf).orElseThrow(noLayerQueryError());
    }

    private Supplier< ? extends UncheckedException> noLayerQueryError()
    {
	// Supplied lazily, so the exception is created only when the layer lookup comes back empty.
	return () -> ThrowableUtil.create(String.format("No layer query with extcallid %s configured", nearLayer));
    }

    private QueryDescQueryResults getSelectionQuery()
    {
	// Each call rescans the session's queries and builds a fresh query object; run calls this
	// twice.
	return findLayerQuery().map(selectionQueryFactory()).orElseThrow(noLayerQueryError());
    }

    private Function< ? super UserQueryLayer, ? extends QueryDescQueryResults> selectionQueryFactory()
    {
	return layer -> {
	    QueryDescQueryResults queryResults = new QueryDescQueryResults(layer, Selection_Type_List.NEW,
		    DisplayTarget.RESULTS);
	    // The limit comes from maxCount, which the resource lets through only as 1.
	    queryResults.resolveLimit(maxCount);
	    return queryResults;
	};
    }

    private Optional<UserQueryLayer> findLayerQuery()
    {
	// Only queries whose base query is a UserQueryLayer are considered. Names match ignoring case,
	// and the first match wins when several share a name.
	return ProjectSession.getCurrent().findQueries().stream()
		.filter(query -> query.getBaseQuery() instanceof UserQueryLayer)
		.filter(query -> nearLayer.equalsIgnoreCase(query.getName())).findFirst()
		.map(query -> (UserQueryLayer) query.getBaseQuery());
    }

    private CircleExpander buildSpatialFilter()
    {
	// Example: a searchRadius of 250 gives a circle of 250 meters around the analysis point, while
	// a radius of 0 is passed on unchanged.
	return new CircleExpander(getAnalysisPoint()).withDistance(getSearchDistance());
    }

    private IPointCollSinglepoint getAnalysisPoint()
    {
	// Fails with a ClassCastException if the converted geometry is not a single point.
	return (IPointCollSinglepoint) EsriGeometryAdapter.toPointColl(parseAnalysisGeometry(analysisGeometry));
    }

    private Distance getSearchDistance()
    {
	return new Distance(searchRadius, LengthUnit.METER);
    }

    private static Type_Geometry parseAnalysisGeometry(String json)
    {
	Type_Point point = new GsonReader<Type_Point>().readFromAgol(Type_Point.class,
		json);
	ensureSpatialReference(point);
	return point;
    }

    private static void ensureSpatialReference(Type_Point point)
    {
	// A point sent without a spatial reference is taken to use the current map service's primary
	// spatial reference, converted to its ESRI form.
	if (point.getSpatialReference() == null)
	{
	    point.setSpatialReference(EsriGeometryAdapter
		    .toSpatialReference(MapServiceContext.getCurrent().getPrimarySpatialReference()));
	}
    }
}
