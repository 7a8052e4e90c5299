/*
 * Describes a results query for the temporary queryable layer named by a GET_RESULTS request. The
 * constructor resolves the layer, builds its result fields and query description, and merges the
 * layer's user query with the request's filter into one condition. The getters only return these
 * values, so everything is fixed once the object is built.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_CONDITION_Client;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.SearchConditionBuilder;
import com.tormerel.functions.geoserver.ConfigurableLayer;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.maptipbase.FieldUsage;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.querying.results.ResultFieldsQueryNoProject;
import com.tormerel.functions.layers.grouping.TemporaryLayerRegistry;

public class GetResultsFunction extends AbstractQueryFunction
{
    private final ConfigurableLayer<?> geoLayer;
    private final ResultDescription queryResults;
    private final AbstractQueryResult resultFields;
    private final Condition condition;
    
    public GetResultsFunction(GET_RESULTS_Client c)
    {
        super(DisplayTarget.RESULTS);
        // The layer must be resolved first, because the next two lines read it through
        // getGeoLayer.
        geoLayer = TemporaryLayerRegistry.getInstance(LocalServiceType.class).getQueryableLayer(c.getQuery_Id());
        resultFields = new ResultFieldsQueryNoProject(getGeoLayer(), null, null, getDisplayType(), FieldUsage.DONT_USE);
        // The query description depends on the result fields built on the line above.
        queryResults = buildQuery(getGeoLayer(), resultFields, 0);
        // The request filter is combined with the layer's own user query under the attributive
        // result filtering scope, so results honor both.
        condition = geoLayer.getUserQuery().combineWith(createFilter(c), FilterScope.FILTERING_ATTRIBUTIVE_QUERY_RESULT).getCondition();
    }
    
    private static Filter2 createFilter(GET_RESULTS_Client c)
    {
        // Only the first filter entry is used, and it must be a SYN_CONDITION_Client; an empty
        // filter list throws IndexOutOfBoundsException.
        SYN_CONDITION_Client condition = (SYN_CONDITION_Client) c.getFilters().get(0);
        return new ConditionFilter(SearchConditionBuilder.filterToCondition(condition, null, true, null));
    }

    @Override
    public Condition getCondition()
    {
        return condition;
    }
    
    @Override
    public ResultDescription getQueryOptions()
    {
        return queryResults;
    }

    public AbstractQueryResult getLinkedLayer()
    {
        return resultFields;
    }

    @Override
    public ConfigParameter getParameter()
    {
        // No configuration parameter backs this function.
        return null;
    }

    public ConfigurableLayer<?> getGeoLayer()
    {
        return geoLayer;
    }

    @Override
    public ServiceSource<?> getGeometryGroup()
    {
        return geoLayer.getServiceRef();
    }

    @Override
    public ParameterColumn getTarget()
    {
        // The target is the same result fields object that getLinkedLayer returns.
        return getLinkedLayer();
    }

    @Override
    public ApplicationLayer getColumn2()
    {
        return getGeoLayer();
    }
}
