/*
 * Row iterator over parsed WFS features that also carries the feature type layer the query ran
 * against; getTable returns that layer, which is null for the empty results WfsResultParser
 * builds.
 */
package com.tormerel.functions.geoserver.wfs;

import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.cursor.AbstractRowIterator;
import com.tormerel.functions.impl.wfs.WfsFeatureTypeLayer;

import java.util.List;

public class WfsQueryResult extends AbstractRowIterator<WfsFeature>
{
    private final WfsFeatureTypeLayer queryDescription;

    WfsQueryResult(List<WfsFeature> gotRows, WfsFeatureTypeLayer queryDescription)
    {
        super(gotRows);

        this.queryDescription = queryDescription;
    }

    public WfsFeatureTypeLayer getQueryDescription()
    {
        return queryDescription;
    }

    @Override
    public DataSet getTable()
    {
        return getQueryDescription();
    }
}
