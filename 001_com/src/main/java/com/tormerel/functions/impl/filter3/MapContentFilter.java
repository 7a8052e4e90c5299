/*
 * Supplies a layer condition whose parameters are filled in from a ParameterizedFilter's current
 * values, in every scope. An unparameterized condition is wrapped as it is. A parameterized one is
 * deep-copied, bound by numeric key and simplified. Then its key comparisons, or a single date
 * comparison, are rebuilt by ConditionBuilder as date conditions from the values they carry.
 */
package com.tormerel.functions.impl.filter3;

import com.tormerel.core.connectivity.query.ConditionBuilder;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompBase;
import com.tormerel.core.data.query.condition.CompChoice;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.ParameterizedCondition;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.data.query.condition.b.ConditionKey;
import com.tormerel.core.data.query.condition.b.VarParamCondition;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.filter2.ParameterizedFilter;
import com.tormerel.functions.region.PolygonFeature;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class MapContentFilter extends AbstractLayerFilter
{
    private final ParameterizedFilter builder;
    private final Condition condition;

    public MapContentFilter(ParameterizedFilter builder, AUserLayer<?> layer, Condition condition)
    {
        super(layer);
        this.builder = builder;
        this.condition = condition;
    }

    @Override
    public Filter2 filter(FilterScope current, PolygonFeature request)
    {
        // The stored condition is never bound directly; binding happens on a fresh copy on each
        // call, so values from one call don't linger into the next.
        if (condition instanceof ParameterizedCondition)
        {
            return new ConditionFilter(withMapValues());
        }
        return new ConditionFilter(condition);
    }

    private Condition withMapValues()
    {
        Condition condition = this.condition.deepCopy();
        Map.Entry<Integer, String> lastEntry = null;
        for (Map.Entry<Integer, String> entry : builder.getParamValues().entrySet())
        {
            // Remembered only to know whether at least one parameter value was bound; its content
            // isn't used.
            lastEntry = entry;
            ((ParameterizedCondition) condition).bindParameter(new ConditionKey<Integer>(entry.getKey()), entry.getValue());
        }
        // After simplifying, the result may be an expression or a single comparison, and both
        // shapes are handled below.
        Condition simplified = condition.simplify();
        if (simplified instanceof BooleanExpression)
        {
            // Rewrites the expression in place, replacing each key condition that carries values.
            resolveGroups((BooleanExpression) simplified);
        }
        // a single date comparison is rebuilt from its own values
        if (simplified instanceof CompBase && ((CompBase) simplified).isDate() && lastEntry != null)
        {
            ArrayList<String> values = valuesOf((CompBase) simplified);
            if (!values.isEmpty())
            {
                return buildCondition((CompBase) simplified, values);
            }
        }
        return simplified;
    }

    private static void resolveGroups(BooleanExpression be)
    {
        for (CompBase base : be.collectKeyConditions())
        {
            ArrayList<String> values = valuesOf(base);
            if (!values.isEmpty())
            {
                be.replace(base, buildCondition(base, values));
            }
        }
    }

    /**
     * Collects the values a comparison holds as text: one value for a single-parameter comparison,
     * and each choice value for a choice, with a variable parameter expanded into all of its
     * values. Other comparison types yield an empty list, which leaves them unchanged.
     */
    private static ArrayList<String> valuesOf(CompBase base)
    {
        ArrayList<String> values = new ArrayList<>();
        if (base instanceof CompOneParam)
        {
            values.add(((CompOneParam) base).getValue().toString());
        }
        else if (base instanceof CompChoice)
        {
            for (@SuppressWarnings("rawtypes")
            Comparable val : ((CompChoice) base).getValues())
            {
                if (val instanceof VarParamCondition)
                {
                    values.addAll(((VarParamCondition) val).getValues().stream().map(String::valueOf).collect(Collectors.toList()));
                }
                else
                {
                    values.add(val.toString());
                }
            }
        }
        return values;
    }

    private static Condition buildCondition(CompBase base, List<String> values)
    {
        DataColumn col = base.getField();
        // EQUAL is the fallback and is kept for choices; for a single-parameter comparison, the
        // first operator in the enum's declaration order that it reports having is used instead.
        ComparisonOperator op = ComparisonOperator.EQUAL;
        if (base instanceof CompOneParam)
        {
            CompOneParam oneParam = (CompOneParam) base;
            for (ComparisonOperator c : ComparisonOperator.values())
            {
                if (oneParam.hasOperator(c))
                {
                    op = c;
                    break;
                }
            }
        }
        // Negation is carried over, so a negated comparison stays negated after rebuilding.
        return ConditionBuilder.buildDateCondition(col, values, base.isNegated(), op);
    }

    @Override
    public String toString()
    {
        // Prints the condition and the base class text, which shows the layer.
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("condition", this.condition);
        builder.append("toString()", super.toString());
        return builder.build();
    }
}
