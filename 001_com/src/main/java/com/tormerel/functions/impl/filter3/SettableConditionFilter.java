/*
 * Wraps a condition that can be swapped through setCondition; each filter call, whatever the
 * scope, uses the value set most recently.
 */
package com.tormerel.functions.impl.filter3;

import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.region.PolygonFeature;

public class SettableConditionFilter extends AbstractLayerFilter
{
    private Condition condition;

    public SettableConditionFilter(AUserLayer<?> layer, Condition condition)
    {
        super(layer);
        this.condition = condition;
    }

    public void setCondition(Condition condition)
    {
        this.condition = condition;
    }

    @Override
    public Filter2 filter(FilterScope current, PolygonFeature feature)
    {
        // The polygon request is ignored; only the condition held at call time matters.
        return new ConditionFilter(this.condition);
    }
}
