/*
 * Turns the values currently selected in a value list into a choice condition on one column, in
 * every scope, ignoring the polygon request.
 */
package com.tormerel.functions.impl.filter3;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.condition.CompChoice;
import com.tormerel.core.data.query.condition.CompConstant;
import com.tormerel.core.data.query.condition.operator.ValueMatchMode;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.filter2.ValueListFilter;
import com.tormerel.functions.region.PolygonFeature;

import java.util.List;

public class ChoiceFilter extends AbstractLayerFilter
{
    private final ValueListFilter valueListFilter;
    private final DataColumn col;

    public ChoiceFilter(ValueListFilter valueListFilter, AUserLayer<?> layer, DataColumn col)
    {
        super(layer);
        this.valueListFilter = valueListFilter;
        this.col = col;
    }

    @Override
    public Filter2 filter(FilterScope current, PolygonFeature feature)
    {
        // The selection is read on each call, not at construction, so later changes to the list
        // show up in the next built filter.
        List<String> list = valueListFilter.getSelectedValues();
        String[] selectedValues = list.toArray(new String[list.size()]);
        // With nothing selected the result is an always-false condition rather than the empty
        // filter, so the layer shows no rows instead of being left unfiltered.
        if (selectedValues.length == 0)
        {
            return new ConditionFilter(CompConstant.alwaysFalse());
        }
        CompChoice compChoice = new CompChoice(col, ValueMatchMode.CHOICE, false, selectedValues);
        compChoice.reset();
        return new ConditionFilter(compChoice);
    }
}
