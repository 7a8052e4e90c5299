/*
 * Gathers the inputs for one result set through chained setters and turns them into a ResultSet2.
 * build passes row creation to FeatureRowsBuilder, using the partial flag as its name-matching
 * switch, and wraps the rows with the result fields, the geometry flag and the point collection.
 */
package com.tormerel.functions.geoserver.agsrest.result;

import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.functions.geoserver.TableLayer;
import com.tormerel.functions.geoserver.agsrest.MapServiceQuery;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.querying.QueryGeometryMode;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

class ResultSetBuilder
{
    private TableLayer<?> layer;
    private ParameterColumn<?> resultFields;
    private ResultDescription query;
    private List<? extends Feature> features;
    private boolean includeGeometry;
    /**
     * Set only through setPartial, so once true it stays true for this builder; it makes
     * FeatureRowsBuilder match columns by layer field alias or name and decode values.
     */
    private boolean allowPartial;
    private QueryGeometryMode queryContext;
    private IPointColl pointColl;

    ResultSetBuilder setLayer(TableLayer<?> layer)
    {
        this.layer = layer;
        return this;
    }

    ResultSetBuilder setResultFields(ParameterColumn<?> resultFields)
    {
        this.resultFields = resultFields;
        return this;
    }

    ResultSetBuilder setQuery(ResultDescription query)
    {
        this.query = query;
        return this;
    }

    ResultSetBuilder setFeatures(List<? extends Feature> features)
    {
        this.features = features;
        return this;
    }

    ResultSetBuilder setIncludeGeometry(boolean flag)
    {
        this.includeGeometry = flag;
        return this;
    }

    ResultSetBuilder setPartial()
    {
        this.allowPartial = true;
        return this;
    }

    ResultSetBuilder setQueryContext(QueryGeometryMode queryContext)
    {
        this.queryContext = queryContext;
        return this;
    }

    ResultSetBuilder setPointColl(IPointColl pointColl)
    {
        this.pointColl = pointColl;
        return this;
    }

    ResultSet2 build()
    {
        // Null or empty features give an empty set with a false flag and no point collection, so
        // includeGeometry and pointColl are ignored in that case.
        if (CollectionUtils.isEmpty(this.features)) {
            return buildEmpty();
        }
        List<MapServiceQuery> rows = new FeatureRowsBuilder()
            .setFeatures(this.features)
            .setLayer(this.layer)
            .setResultFields(this.resultFields)
            .setQuery(this.query)
            .setMatchByName(this.allowPartial)
            .setQueryContext(this.queryContext)
            .build();
        return new ResultSet2(rows, this.resultFields, this.includeGeometry, this.pointColl);
    }

    private ResultSet2 buildEmpty()
    {
        return new ResultSet2(new ArrayList<MapServiceQuery>(), this.resultFields, false, null);
    }

    @Override
    public String toString()
    {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
