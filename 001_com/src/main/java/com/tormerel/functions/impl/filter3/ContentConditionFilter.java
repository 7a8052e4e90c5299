/*
 * Holds a condition that can be replaced at any time and applies it only when map content is
 * filtered; other scopes get the empty filter.
 */
package com.tormerel.functions.impl.filter3;

import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.region.PolygonFeature;

public class ContentConditionFilter extends AbstractLayerFilter
{
    /**
     * Stays null until setCondition is called, and that null is what gets wrapped if filter runs
     * first.
     */
    private Condition condition = null;

    public ContentConditionFilter(AUserLayer<?> layer)
    {
        super(layer);
    }

    public void setCondition(Condition condition)
    {
        this.condition = condition;
    }

    @Override
    public Filter2 filter(FilterScope current, PolygonFeature request)
    {
        if (current == FilterScope.FILTERING_MAP_CONTENT)
        {
            return new ConditionFilter(this.condition);
        }
        return ConditionFilter.EMPTY;
    }
}
