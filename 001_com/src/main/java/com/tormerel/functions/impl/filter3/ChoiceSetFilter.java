/*
 * Builds a choice condition from the values selected in an attribute filter, but only while map
 * content is being filtered; in every other scope it gives the empty filter, which FilterBuilder
 * drops.
 */
package com.tormerel.functions.impl.filter3;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.condition.CompChoice;
import com.tormerel.core.data.query.condition.CompConstant;
import com.tormerel.core.data.query.condition.operator.ValueMatchMode;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.filter2.AttributeFilter;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.region.PolygonFeature;

import java.util.Set;

public class ChoiceSetFilter extends AbstractLayerFilter
{
    private final AttributeFilter source;
    private final DataColumn data;

    public ChoiceSetFilter(AttributeFilter source, UserQueryLayer layer, DataColumn data)
    {
        super(layer);
        this.source = source;
        this.data = data;
    }

    @Override
    public Filter2 filter(FilterScope current, PolygonFeature feature)
    {
        // The scope is compared by identity against the enum constant, so any other scope, and a
        // null scope too, falls through to the empty filter at the end.
        if (current == FilterScope.FILTERING_MAP_CONTENT)
        {
            Set<String> values = source.getSelectedValues();
            // A null selection becomes always-false. A non-null but empty set also becomes
            // always-false.
            if (values != null && !values.isEmpty())
            {
                // The set's iteration order decides the array order; for example, a selection of
                // two values yields a two-element choice matched in CHOICE mode.
                String[] selectedValues = values.toArray(new String[values.size()]);
                return new ConditionFilter(new CompChoice(data, ValueMatchMode.CHOICE, false, selectedValues));
            }
            return new ConditionFilter(CompConstant.alwaysFalse());
        }
        return ConditionFilter.EMPTY;
    }
}
