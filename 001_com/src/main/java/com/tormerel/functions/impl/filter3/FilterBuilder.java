/*
 * Combines every filter source of a layer, plus the layer's authorization filter, into one Filter2
 * for a given scope and polygon request. The setters are chained and must run before build. build
 * asks each source for its filter, drops the empty ones, and sorts the rest into OR and AND lists
 * by the connective resolved for that source. It then folds the OR list into one entry of the AND
 * list, appends the authorization filter with its parameters bound from the current session's
 * values, and joins the AND list.
 */
package com.tormerel.functions.impl.filter3;

import com.tormerel.core.authorization.session.ReloadGuard;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.ParameterizedCondition;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.data.query.condition.b.ConditionKey;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.filter.CombineOperatorResolver;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.filter2.TimeAwareSupport;
import com.tormerel.functions.region.PolygonFeature;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class FilterBuilder
{
    private AUserLayer<?> layer;
    private FilterScope context;
    private PolygonFeature request;

    public FilterBuilder setLayer(AUserLayer<?> layer)
    {
        this.layer = layer;
        return this;
    }

    public FilterBuilder setContext(FilterScope context)
    {
        this.context = context;
        return this;
    }

    public FilterBuilder setRequest(PolygonFeature polygon)
    {
        this.request = polygon;
        return this;
    }

    /**
     * For example, sources giving A (AND), B and C (OR), plus an authorization filter D, yield A
     * AND (B OR C) AND D; with nothing collected the result is the empty filter.
     */
    public Filter2 build()
    {
        List<Filter2> combinedOr = new ArrayList<>();
        List<Filter2> combinedAnd = new ArrayList<>();
        collectFilters(combinedOr, combinedAnd);
        combineFilters(combinedOr, combinedAnd);
        addDefault(combinedAnd);
        return allOf(combinedAnd);
    }

    private void collectFilters(List<Filter2> combinedOr, List<Filter2> combinedAnd)
    {
        List<AbstractLayerFilter> allFilters = TimeAwareSupport.collectLayers(layer);
        for (AbstractLayerFilter filter : allFilters)
        {
            addFilter(filter, combinedOr, combinedAnd);
        }
    }

    private void addFilter(AbstractLayerFilter source, List<Filter2> combinedOr, List<Filter2> combinedAnd)
    {
        // Each source is asked with the builder's current scope and request, so a source may
        // return the empty filter for scopes it doesn't handle.
        Filter2 filter = source.filter(context, request);
        if (filter.isEmpty())
        {
            return;
        }
        Optional<BooleanConnective> optionalOperator = operatorOf(source);
        // A source with no resolved connective, or one that is neither OR nor AND, is left out of
        // the result.
        if (!optionalOperator.isPresent())
        {
            return;
        }
        if (optionalOperator.get() == BooleanConnective.OR)
        {
            combinedOr.add(filter);
        }
        else if (optionalOperator.get() == BooleanConnective.AND)
        {
            combinedAnd.add(filter);
        }
    }

    private static void combineFilters(List<Filter2> combinedOr, List<Filter2> combinedAnd)
    {
        // A single OR filter is moved over as it is, with no one-element OR wrapper.
        if (combinedOr.size() == 1)
        {
            combinedAnd.add(combinedOr.get(0));
        }
        else if (combinedOr.size() > 1)
        {
            combinedAnd.add(anyOf(combinedOr));
        }
    }

    private static Filter2 anyOf(List<Filter2> list)
    {
        BooleanExpression expression = new BooleanExpression(BooleanConnective.OR, false);
        for (Filter2 filter : list)
        {
            expression.add(filter.getCondition());
        }
        return new ConditionFilter(expression);
    }

    private void addDefault(List<Filter2> allOf)
    {
        Filter2 filter = getDefaultFilter();
        // Binding happens before the emptiness check, so a parameterized authorization condition
        // is filled in before it is judged.
        if (filter.getCondition() instanceof ParameterizedCondition)
        {
            filter = withAuthorizationValues(filter);
        }
        if (filter.isEmpty())
        {
            return;
        }
        allOf.add(filter);
    }

    private static Filter2 withAuthorizationValues(Filter2 defaultFilter)
    {
        // Works on a deep copy, so binding session values doesn't alter the layer's stored
        // authorization condition between builds.
        Condition condition = defaultFilter.getCondition().deepCopy();
        ParameterizedCondition parameterizedCondition = (ParameterizedCondition) condition;
        for (ConditionKey<?> parameter : parameterizedCondition.getParameters())
        {
            Set<String> set = ReloadGuard.current().getValues(parameter);
            if (!set.isEmpty())
            {
                // Several values are joined by semicolons; for example, a set holding A and B
                // gives "A;B", in the set's iteration order.
                parameterizedCondition.bindParameter(parameter, StringUtils.join(set, ";"));
            }
            else
            {
                // An empty set still binds a fixed placeholder text, so every parameter ends up
                // bound.
                parameterizedCondition.bindParameter(parameter, "no_value_placeholder_for_parametrized_condition");
            }
        }
        return new ConditionFilter(condition);
    }

    private Optional<BooleanConnective> operatorOf(AbstractLayerFilter filter)
    {
        return new CombineOperatorResolver().setSource(filter).setScope(context).resolve();
    }

    private Filter2 getDefaultFilter()
    {
        // Without a layer there is no authorization filter to add.
        if (layer == null)
        {
            return ConditionFilter.EMPTY;
        }
        return layer.getCollector().getAuth();
    }

    private static Filter2 allOf(List<Filter2> combinedAnd)
    {
        if (combinedAnd.isEmpty())
        {
            return ConditionFilter.EMPTY;
        }
        // A single filter is returned unwrapped; only two or more become an AND expression.
        if (combinedAnd.size() == 1)
        {
            return combinedAnd.get(0);
        }
        BooleanExpression expression = new BooleanExpression(BooleanConnective.AND, false);
        for (Filter2 filter : combinedAnd)
        {
            expression.add(filter.getCondition());
        }
        return new ConditionFilter(expression);
    }
}
