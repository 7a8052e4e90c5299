/*
 * Base for the per-layer filter sources that FilterBuilder collects: each holds the layer it
 * belongs to and turns a filter scope and a polygon request into a Filter2 on each call.
 */
package com.tormerel.functions.impl.filter3;

import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.region.PolygonFeature;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public abstract class AbstractLayerFilter
{
    private final AUserLayer<?> layer;

    public AbstractLayerFilter(AUserLayer<?> layer)
    {
        this.layer = layer;
    }

    public AUserLayer<?> getLayer()
    {
        return this.layer;
    }

    /**
     * The default answer is the empty filter, which FilterBuilder discards, so a subclass that
     * doesn't override this contributes nothing in any scope.
     */
    public Filter2 filter(FilterScope current, PolygonFeature feature)
    {
        return ConditionFilter.EMPTY;
    }

    @Override
    public String toString()
    {
        ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        toStringBuilder.append(this.layer);
        return toStringBuilder.toString();
    }
}
