/*
 * Computes the values an edit field may take, after the caller sets field, filter and action with
 * the chained setters. The filter is copied first. Configured edit values are either returned
 * directly when there is no domain, or added as a choice condition. Fields without a domain are
 * then served by PossibleValuesFetcher. Fields with one go to HierarchyFilter for the lookup kind
 * and to LookupFilter otherwise. A non-empty result is rewrapped with the field's resolved column
 * and the query key, and errors are logged and give an empty result.
 */
package com.tormerel.functions.impl.editing.data.fields.lookup;

import com.tormerel.core.data.Column;
import com.tormerel.core.data.DomainKind;
import com.tormerel.core.data.DomainValueResolver;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompNull;
import com.tormerel.core.data.query.condition.ConditionBuilder;
import com.tormerel.core.data.query.condition.kinds.ConditionKind;
import com.tormerel.core.data.query.condition.kinds.LogicalOperator;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.fields.EditableField;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.FilterExpression;
import com.tormerel.functions.impl.lookup2.FunctionField;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/** Distinct values for an edit field of a layer */
public class PossibleValuesBuilder {
    /**
     * Required; without it getPossibleValues returns an empty result at once.
     */
    private EditableField<?> field;
    private FilterExpression filter;
    /**
     * Read only by HierarchyFilter, for its create-specific consistency rule; it may be null.
     */
    private EditAction action;

    /**
     * @param field
     *            specifies an edit field of a layer
     */
    public PossibleValuesBuilder setField(EditableField<?> field) {
        this.field = field;
        return this;
    }

    public PossibleValuesBuilder setFilter(FilterExpression filter) {
        this.filter = filter;
        return this;
    }

    public PossibleValuesBuilder setAction(EditAction action) {
        this.action = action;
        return this;
    }

    public QueryResult getPossibleValues() {
        if (null == field) {
            return QueryResult.empty();
        }
        DomainValueResolver domain = field.getDomainResolver();

        // Working on a copy keeps the conditions built below from sharing the caller's expression;
        // a null or empty filter becomes ConditionFilter.EMPTY.
        FilterExpression combinedFilter = copyFilter(filter);

        if (hasEditValues()) {
            if (isUnbound(domain)) {
                // With no domain to check them against, the configured edit values are the final
                // answer.
                return field.getEditValues();
            }
            combinedFilter = restrictToChoices(domain, combinedFilter);
        }
        try {
            if (isUnbound(domain)) {
                return PossibleValuesFetcher.fetchValues(combinedFilter, field, field.getUserLayer());
            }
            return queryValues(combinedFilter);
        } catch (Exception e) {
            // The exception is built only so it can be logged with the client error code; it is
            // not thrown.
            new UncheckedException(
                    "can not display distinct values for edit field ("
                            + field.getName()
                            + ") due to an error getting those values", e,
                    CLIENT_ERROR_CODE.CAN_NOT_GET_POSSIBLE_VALUES,
                    field.getLayerIdentifier()).log();
            return QueryResult.empty();
        }
    }

    private static FilterExpression copyFilter(FilterExpression filter) {
        return (filter == null || filter.isEmpty()) ? ConditionFilter.EMPTY
                : new ConditionFilter(filter.getExpression().copy());
    }

    private boolean hasEditValues() {
        return null != field.getEditValues() && !field.getEditValues().isEmpty();
    }

    private static boolean isUnbound(DomainValueResolver domain) {
        return null == domain;
    }

    private FilterExpression restrictToChoices(DomainValueResolver domain,
            FilterExpression combinedFilter) {
        field.getEditValues().rewind();

        List<Object> choices = new ArrayList<Object>();
        // The do-while is safe because hasEditValues has already proved the list non-empty.
        do {
            choices.add(field.getEditValues().current().getValue(field));
        } while (field.getEditValues().advance());
        // For example, edit values A and B give a choice of {A, B} on the domain column, ANDed
        // with any existing filter.
        ConditionBuilder choice = new ConditionBuilder(domain.getColumn(),
                ConditionKind.CHOICE, false,
                (Comparable<?>[]) choices.toArray(new Comparable<?>[choices.size()]));

        if (combinedFilter.isEmpty()) {
            return new ConditionFilter(choice);
        }
        BooleanExpression expr = new BooleanExpression(LogicalOperator.AND, false);
        expr.add(combinedFilter.getExpression());
        expr.add(choice);
        expr.normalize();
        return new ConditionFilter(expr);
    }

    private QueryResult queryValues(FilterExpression combinedFilter) {
        QueryResult values = lookupValues(combinedFilter, field.getDomainResolver());
        if (isEmpty(values)) {
            // A null or empty lookup always returns an empty result; the user message is posted
            // only in some cases.
            return reportNoLookup(combinedFilter);
        }
        // Rewraps the values under the field's resolved column so function fields report their
        // source column.
        return QueryResult.of(resolveColumn((Column) field), values, field.getQueryDescriptor()
                .getKey());
    }

    private QueryResult lookupValues(FilterExpression combinedFilter,
            DomainValueResolver domain) {
        if (usesWoLookup(domain)) {
            return HierarchyFilter.buildHierarchyLookup(combinedFilter, domain, action,
                    field);
        }
        return LookupFilter.buildFilter(combinedFilter, domain, field);
    }

    private static boolean usesWoLookup(DomainValueResolver domain) {
        return DomainKind.WO_LOOKUP.equals(domain.getDomainKind());
    }

    private static boolean isEmpty(QueryResult values) {
        return values == null || values.isEmpty();
    }

    private QueryResult reportNoLookup(FilterExpression combinedFilter) {
        if (shouldReportNoLookup(combinedFilter)) {
            RequestContext.getInstanceFromSession().setUserMessage(
                    CLIENT_ERROR_CODE.NO_LOOKUP, field.getName());
        }
        return QueryResult.empty();
    }

    private static boolean shouldReportNoLookup(FilterExpression combinedFilter) {
        if (null == combinedFilter) {
            return false;
        }
        // A message is posted only when the filter holds something besides null tests. "parent IS
        // NULL" alone stays silent, while "parent = 4" posts NO_LOOKUP.
        if (combinedFilter.getExpression() instanceof BooleanExpression) {
            return hasNonNullCondition((BooleanExpression) combinedFilter
                    .getExpression());
        }
        // A single null test, negated or not, suppresses the message.
        return !(combinedFilter.getExpression() instanceof CompNull);
    }

    private static boolean hasNonNullCondition(BooleanExpression expression) {
        return expression.getConditions().stream()
                .anyMatch(c -> !(c instanceof CompNull));
    }

    static Column resolveColumn(Column field) {
        DomainValueResolver resolver = DomainValueResolver.of(field);
        if (null != resolver) {
            // Function fields map to their source column; every other field is returned unchanged,
            // including fields with no resolver.
            if (resolver instanceof FunctionField) {
                return ((FunctionField) resolver).getSourceColumn();
            }
        }
        return field;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this,
                ToStringStyle.MULTI_LINE_STYLE);
        builder.append("field", field);
        builder.append("filter", filter);
        builder.append("action", action);
        return builder.toString();
    }
}
