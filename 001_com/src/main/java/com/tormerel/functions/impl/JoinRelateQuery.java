/*
 * Builds a relate query whose condition selects related-table rows by the values that a join field
 * holds in the parent rows. The constructor binds the relation's table, walks the parent cursor
 * once to collect distinct values into an IN condition, and then calls initResult. getCondition
 * returns that fixed condition.
 */
package com.tormerel.functions.impl;

import com.tormerel.core.config.project.JOIN_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.ValueFormatter;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.condition.CompChoice;
import com.tormerel.core.data.query.condition.Condition;

import java.util.HashSet;

public class JoinRelateQuery extends AbstractRelateQuery
{

    private final ParameterizedField<RESULTFIELD_Config> field;

    private final Cursor cursor;

    private final Condition condition;

    public JoinRelateQuery(JOIN_Config relateConfig, ParameterizedField<RESULTFIELD_Config> joinField, Cursor parentCursor, DisplayTarget target)
    {
        super(target);

        setSource(RelateTableBinding.forRelation(relateConfig));

        field = joinField;
        cursor = parentCursor;

        HashSet<Object> valueSet = new HashSet<Object>();

        // Rewinds the cursor so that collection starts at the first row; after the loop the cursor
        // is left on the last row.
        cursor.reset(); // set initial position

        if (!cursor.isEmpty2())
        {
            do
            {
                Object value = cursor.getCurrent().getValue(field);

                // A ValueFormatter domain splits each raw value, cast to String, into single
                // values, so a value holding three parts adds three entries. A null array adds
                // nothing, and other domains skip null values.
                if (field.getDomain() instanceof ValueFormatter)
                {
                    // the formatter gives the single values of the raw value for the IN condition
                    String attrValues[] = ((ValueFormatter) field.getDomain()).getValues((String) value);

                    if (attrValues != null)
                    {
                        for (String attrValue : attrValues)
                        {
                            valueSet.add(attrValue);
                        }
                    }
                }
                else
                {
                    if (value != null)
                    {
                        valueSet.add(value);
                    }
                }
            }
            while (cursor.next2());

            // The HashSet drops duplicates, so two parent rows with the same value add one IN
            // entry.
            condition = CompChoice.inCondition(getRelateColumn(), valueSet.toArray(new Comparable[valueSet.size()]));
        }
        else
        {
            // An empty parent cursor yields a null condition instead of an empty IN list.
            condition = null;
        }

        initResult();
    }

    @Override
    public Condition getCondition()
    {
        return condition;
    }

}
