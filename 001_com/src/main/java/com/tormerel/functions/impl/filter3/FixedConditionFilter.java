/*
 * Applies one condition, given at construction, in every scope and ignores the polygon request;
 * unlike the settable variant, it can't be changed afterwards.
 */
package com.tormerel.functions.impl.filter3;

import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.region.PolygonFeature;

public class FixedConditionFilter extends AbstractLayerFilter
{
    private final Condition condition;

    public FixedConditionFilter(AUserLayer<?> layer, Condition condition)
    {
        super(layer);
        this.condition = condition;
    }

    @Override
    public Filter2 filter(FilterScope current, PolygonFeature feature)
    {
        // A new wrapper is created on each call around the same condition object.
        return new ConditionFilter(this.condition);
    }
}
