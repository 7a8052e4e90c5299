/*
 * Wraps an FtsDataSource as a layer without map representation, named after the source's primary
 * column; findGeometryDelegate and getDelegate both return that source.
 */
package com.tormerel.functions.impl.fts;

import com.tormerel.functions.lookup.NonMapLayer;
import com.tormerel.functions.lookup.SelectableResource;

public class FtsSource extends NonMapLayer {

    private final FtsDataSource source;

    public FtsSource(FtsDataSource source) {
        super(source.primaryColumn().getName());
        this.source = source;
    }

    public FtsDataSource findGeometryDelegate() {
        return source;
    }

    @Override
    public SelectableResource getDelegate() {
        return findGeometryDelegate();
    }
}
