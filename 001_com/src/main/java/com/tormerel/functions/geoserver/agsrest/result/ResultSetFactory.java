/*
 * Static entry points that set up a ResultSetBuilder for three cases: a map layer with a point
 * collection, a table layer without one, and a sorted variant that uses partial, name-matching
 * mode on a copy of the query. The private constructor keeps the class from being instantiated.
 */
package com.tormerel.functions.geoserver.agsrest.result;

import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.TableLayer;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.querying.QueryGeometryMode;

import java.util.List;

public class ResultSetFactory
{
    private ResultSetFactory()
    {
    }

    public static ResultSet2 create(
        MapLayer<?> layer, ParameterColumn<?> resultFields, ResultDescription query, List<? extends Feature> features, boolean includeGeometry, QueryGeometryMode queryContext, IPointColl pointColl)
    {
        return new ResultSetBuilder().setLayer(layer).setResultFields(resultFields).setQuery(query)
            .setFeatures(features).setIncludeGeometry(includeGeometry).setQueryContext(queryContext).setPointColl(pointColl).build();
    }

    /**
     * The point collection is left unset, so the result's getPointCollection returns null.
     */
    public static ResultSet2 create(TableLayer<?> layer, ParameterColumn<?> resultFields, ResultDescription query, List<? extends Feature> features, boolean includeGeometry, QueryGeometryMode queryContext)
    {
        return new ResultSetBuilder().setLayer(layer).setResultFields(resultFields).setQuery(query)
            .setFeatures(features).setIncludeGeometry(includeGeometry).setQueryContext(queryContext).build();
    }

    /**
     * Geometry inclusion stays false, and the builder gets a copied query whose primary column
     * index is -1 instead of the caller's value.
     */
    public static ResultSet2 createSorted(MapLayer<?> layer, ParameterColumn<?> resultFields, ResultDescription query, List<? extends Feature> features, QueryGeometryMode queryContext)
    {
        return new ResultSetBuilder().setLayer(layer).setResultFields(resultFields).setQuery(copyQuery(query))
            .setFeatures(features).setPartial().setQueryContext(queryContext).build();
    }

    /**
     * Only max rows, sorts, lookup columns and the distinct and fetch-all flags are transferred;
     * every other setting keeps the value given by ResultDescription.create().
     */
    private static ResultDescription copyQuery(ResultDescription query)
    {
        ResultDescription copyQuery = ResultDescription.create();
        copyQuery.setMaxRows(query.getMaxRows().intValue());
        copyQuery.setSorts(query.getSorts());
        copyQuery.addLookupColumns(query.getLookupColumns());
        if (query.isDistinct()) {
            copyQuery.setDistinct();
        }
        if (query.isFetchAll()) {
            copyQuery.setFetchAll();
        }
        copyQuery.setPrimaryColumnIndex(-1);
        return copyQuery;
    }
}
