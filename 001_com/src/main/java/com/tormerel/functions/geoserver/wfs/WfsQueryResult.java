package com.tormerel.functions.geoserver.wfs;

import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.cursor.AbstractRowIterator;
import com.tormerel.functions.impl.wfs.WfsFeatureType;

import java.util.List;

public class WfsQueryResult extends AbstractRowIterator<WfsFeature>
{
    private final WfsFeatureType queryDescription;

    WfsQueryResult(List<WfsFeature> gotRows, WfsFeatureType queryDescription)
    {
        super(gotRows);

        this.queryDescription = queryDescription;
    }

    public WfsFeatureType getQueryDescription()
    {
        return queryDescription;
    }

    @Override
    public DataSet getTable()
    {
        return getQueryDescription();
    }
}
