/*
 * Computes a value list for a data source, combining the source's user-query filter with a
 * caller's search filter. build first gets the source's user-query container and its
 * attributive-result filter. It narrows that filter and the search filter to the fields of the
 * source column's domain, joins them with AND, and queries the domain. Sources that are not
 * user-query suppliers, or not data columns with a domain, give an empty list.
 */
package com.tormerel.functions.impl.query2;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.Domain;
import com.tormerel.core.data.ValueFormatter;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.impl.userqueries.UserQueryContainerSupplier;

/**
 * This class builds a value list based on a given {@link QueryDataSource} and 
 * merges the datasource's internal filter (like user queries) with the input filter
 * expression.
 */
public class QueryResultBuilder
{
    private QueryDataSource source;
    /**
     * build dereferences this field without a null check, so setFilter must be given a non-null
     * filter before build.
     */
    private Filter2 filter;

    public QueryResultBuilder setSource(QueryDataSource source)
    {
        this.source = source;
        return this;
    }

    public QueryResultBuilder setFilter(Filter2 filter)
    {
        this.filter = filter;
        return this;
    }

    public ValueList build()
    {
        if (source == null)
        {
            return ValueList.empty();
        }

        // Check if any application side predefined user queries are available
        UserQueryContainer userQueries = toUserQuery(source);
        // Sources that supply no user-query container give an empty result, even when a search
        // filter is set.
        if (userQueries == null)
        {
            return ValueList.empty();
        }

        Filter2 userQueryFilter = userQueries.getFilter(FilterScope.FILTERING_ATTRIBUTIVE_QUERY_RESULT);

        // Apply
        Filter2 applicableFilter = applyFilter(source, userQueryFilter);

        // The AND connective is used to merge the filters.
        if (!this.filter.isEmpty())
        {
            Filter2 applicableSearchFilter = applyFilter(source, this.filter);

            // When the user-query filter narrows to nothing, the search filter is used on its own.
            if (applicableFilter == null || applicableFilter.isEmpty())
            {
                applicableFilter = applicableSearchFilter;
            }
            else if (applicableSearchFilter != null)
            {
                // Both parts must hold; the combined expression is not negated and is simplified
                // before use.
                BooleanExpression boolExpr = new BooleanExpression(BooleanConnective.AND, false);
                boolExpr.add(applicableFilter.getCondition());
                boolExpr.add(applicableSearchFilter.getCondition());

                applicableFilter = new ConditionFilter(boolExpr.simplify());
            }
        }

        CodedValueDomain codedValueDomain = toDataSource(source);
        if (codedValueDomain == null)
        {
            return ValueList.empty();
        }

        // A domain that is both a ValueFormatter and a Domain is queried through findValues,
        // because that check comes first; any other domain type gives an empty list.
        ValueList result = codedValueDomain instanceof ValueFormatter ? ((ValueFormatter) codedValueDomain).findValues(applicableFilter, true)
                : codedValueDomain instanceof Domain ? ((Domain) codedValueDomain).iteratorFiltered(applicableFilter, true) : null;

        if (result == null)
        {
            return ValueList.empty();
        }

        return result;
    }

    private static UserQueryContainer toUserQuery(QueryDataSource source)
    {
        if (source instanceof UserQueryContainerSupplier)
        {
            return ((UserQueryContainerSupplier) source).getContainer();
        }

        return null;
    }

    private static CodedValueDomain toDataSource(QueryDataSource source)
    {
        if (source instanceof DataColumn)
        {
            return ((DataColumn) source).getDomain();
        }

        return null;
    }

    private static Filter2 applyFilter(QueryDataSource source, Filter2 filter)
    {
        // A null or empty filter is returned as it is, so callers must allow for null.
        if (filter == null || filter.isEmpty())
        {
            return filter;
        }

        BooleanExpression boolExpr = null;

        // When the top condition is a boolean expression, a fresh expression with the same
        // connective and negation collects the parts restricted to each field.
        if (filter.getCondition() instanceof BooleanExpression)
        {
            BooleanExpression bereFilter = (BooleanExpression) filter.getCondition();
            boolExpr = new BooleanExpression(bereFilter.getOperator(), filter.getCondition().isNegated());
        }

        CodedValueDomain dataSource = toDataSource(source);

        if (dataSource != null)
        {
            // The fields to restrict to are the formatter's fields, or the domain's dependent
            // fields.
            DataColumn[] fields = dataSource instanceof ValueFormatter ? ((ValueFormatter) dataSource).getFields()
                    : dataSource instanceof Domain ? ((Domain) dataSource).getDependentFields() : null;
            if (!Objects.isVoid(fields))
            {
                for (DataColumn queryField : fields)
                {
                    // Each field contributes the part of the condition that concerns it, if any.
                    Condition fieldCondition = filter.getCondition().restrictToField(queryField);

                    if (fieldCondition != null)
                    {
                        if (boolExpr == null)
                        {
                            // Not a boolean expression: use the first matching field condition
                            return new ConditionFilter(fieldCondition);
                        }
                        else
                        {
                            boolExpr.add(fieldCondition);
                        }
                    }
                }
            }
        }

        // If no part referred to any field, the whole filter becomes EMPTY instead of an
        // expression with no field references.
        if (boolExpr != null && !boolExpr.getFieldReferences().isEmpty())
        {
            return new ConditionFilter(boolExpr);
        }

        return ConditionFilter.EMPTY;
    }
}
