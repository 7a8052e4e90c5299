/*
 * Holds the built result rows together with their result-field table, a partial flag reported
 * through hasError, an optional point collection, and a list of geometry overlays returned as
 * groups. Row storage and iteration come from AbstractRowIterator, which receives the rows in the
 * constructor.
 */
package com.tormerel.functions.geoserver.agsrest.result;

import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.GeometryHolder;
import com.tormerel.core.data.cursor.AbstractRowIterator;
import com.tormerel.core.data.cursor.RowGroupIterator;
import com.tormerel.functions.geoserver.agsrest.MapServiceQuery;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.symbology.GeometryOverlay;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public final class ResultSet2 extends AbstractRowIterator<MapServiceQuery> implements RowGroupIterator<MapServiceQuery>, GeometryHolder
{
    private final ParameterColumn<?> resultFields;
    private List<GeometryOverlay> extraFields = new ArrayList<GeometryOverlay>();
    private final boolean partial;
    private final IPointColl pointColl;

    ResultSet2(List<MapServiceQuery> rows, ParameterColumn<?> resultFields, boolean partial, IPointColl pointColl)
    {
        super(rows);
        this.resultFields = resultFields;
        this.partial = partial;
        this.pointColl = pointColl;
    }

    /**
     * Returns a new set of the rows that rowCriteria accepts, with the same fields, flag and point
     * collection. The overlays given to setExtraFields are not carried over, so the new set starts
     * with an empty group list.
     */
    public ResultSet2 filter2(Predicate<MapServiceQuery> rowCriteria)
    {
        List<MapServiceQuery> resultRows = filterRows(rowCriteria);
        return new ResultSet2(resultRows, this.resultFields, this.partial, this.pointColl);
    }

    @Override
    public DataSet getTable()
    {
        return this.resultFields;
    }

    @Override
    public boolean hasError()
    {
        return this.partial;
    }

    /**
     * Null or empty input leaves the current list unchanged; any other input replaces it with a
     * copy, so later changes to the caller's list are not seen here.
     */
    public void setExtraFields(List<GeometryOverlay> extraFields)
    {
        if (!CollectionUtils.isNotEmpty(extraFields)) {
            return;
        }
        this.extraFields = new ArrayList<GeometryOverlay>(extraFields);
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that modifies it changes this set's
     * groups.
     */
    @Override
    public List<GeometryOverlay> getGroups()
    {
        return this.extraFields;
    }

    @Override
    public IPointColl getPointCollection()
    {
        return this.pointColl;
    }

    @Override
    public String toString()
    {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("resultFields", this.resultFields);
        builder.append("isPartial", this.partial);
        builder.append("error", getError());
        builder.append("getRowCount", this.size2());
        return builder.toString();
    }
}
