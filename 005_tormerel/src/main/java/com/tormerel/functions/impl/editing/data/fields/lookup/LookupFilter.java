/*
 * Builds the allowed values for a field's drop-down when its domain is not handled by
 * HierarchyFilter. Without a user layer, the action filter is queried directly. With one, the
 * layer's editing filter is ANDed in when the layer's editability enables user filters on value
 * lists. A subtype domain or an empty filter is queried as it is; otherwise the layer's values
 * under the filter are fetched, and the lookup is restricted to their ids by a choice condition.
 */
package com.tormerel.functions.impl.editing.data.fields.lookup;

import com.tormerel.core.data.Column;
import com.tormerel.core.data.DomainValueResolver;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompNull;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.ConditionBuilder;
import com.tormerel.core.data.query.condition.kinds.ConditionKind;
import com.tormerel.core.data.query.condition.kinds.LogicalOperator;
import com.tormerel.functions.geoserver.agsrest.codeddomain.SubtypeDomain;
import com.tormerel.functions.impl.editing.data.fields.EditableField;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.FilterExpression;
import com.tormerel.functions.impl.filter.QueryFilterType;
import com.tormerel.functions.impl.querying.user.UserLayer;

import java.util.ArrayList;
import java.util.List;

/**Filter for the edit value drop-down list */
class LookupFilter {

	/**
	 * Holds static helpers only and is never instantiated.
	 */
	private LookupFilter() {}

	@SuppressWarnings("rawtypes")
	static QueryResult buildFilter(FilterExpression actionFilter,
								   DomainValueResolver resolver,
								   EditableField<?> field) {
		UserLayer userLayer = field.getUserLayer();
		if (null != userLayer) {
			return buildFilter(actionFilter, resolver, field, userLayer);
		}
		return field.queryValues(actionFilter);
	}

	@SuppressWarnings("rawtypes")
	protected static QueryResult buildFilter(FilterExpression actionFilter,
											 DomainValueResolver resolver,
											 EditableField<?> field,
											 UserLayer userLayer) {

		FilterExpression filter = selectFilter(userLayer, actionFilter, userLayer.getFilter(QueryFilterType.FILTERING_WHEN_EDITING));

		// Subtype domains never get the id restriction.
		if(resolver instanceof SubtypeDomain || filter.isEmpty()){
			return field.queryValues(filter);
		}
		QueryResult result = null;
		// user filter
		if (!filter.isEmpty()) {
			result = userLayer.fetchValues(field, field.getQueryDescriptor(), filter);
		}

		if (result == null || result.isEmpty()) {
			// Returns the null or empty fetch result itself, without a lookup query.
			// PossibleValuesBuilder treats both as empty.
			return result;
		}

		Condition choiceCondition = LookupFilter.buildChoiceCondition(resolver.getColumn(), field, result);

       // Null ids are dropped, so a result whose ids are all null gives a choice with no values.
       return field.queryValues(new ConditionFilter(choiceCondition));

	}

	private static FilterExpression selectFilter(UserLayer userLayer, FilterExpression actionFilter, FilterExpression userLayerFilter) {
		if (userLayer instanceof EditableLayer
				&& ((EditableLayer) userLayer).getEditability() != null
				&& ((EditableLayer) userLayer).getEditability().isUse_Um_Filter_On_Value_Lists()) {
			return LookupFilter.combineFilters(actionFilter, userLayerFilter);
		}
		return actionFilter;
	}

	protected static FilterExpression combineFilters(FilterExpression f1,
			FilterExpression f2) {
		BooleanExpression filter = new BooleanExpression(LogicalOperator.AND,
				false);
		// A part holding a non-negated null test is dropped entirely. For example, f1 with "parent
		// IS NULL" plus f2 gives just f2, and dropping both gives ConditionFilter.EMPTY.
		if (hasFilter(f1) && !hasNullCondition(f1)) {
			filter.add(f1.getExpression());
		}
		if (hasFilter(f2) && !hasNullCondition(f2)) {
			filter.add(f2.getExpression());
		}
		if (!filter.isEmpty()) {
			return new ConditionFilter(filter);
		}
		return ConditionFilter.EMPTY;
	}

	private static boolean hasFilter(FilterExpression filter) {
		return filter != null && !filter.isEmpty();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static Condition buildChoiceCondition(Column column, EditableField<?> editField, QueryResult values) {
		if (values == null) {
			return null;
		}
		values.rewind();
		List<Object> choices = new ArrayList<Object>(values.size());
		if (values.size() > 0) {
			do {
				final Object id = values.current().getValue(editField.getGeoField());
				if(id != null)
				choices.add(id);
			} while (values.advance());
		}
		return new ConditionBuilder(column, ConditionKind.CHOICE, false, (Comparable[]) choices
				.toArray(new Comparable[choices.size()]));
	}


	/**
	 * Checks each column's condition in the expression; a negated null test does not count.
	 */
	private static boolean hasNullCondition(FilterExpression actionFilter) {
		if (actionFilter == null || actionFilter.isEmpty())
			return false;
		for (Column field : actionFilter.getExpression().getColumns()) {
			Condition condition = actionFilter.getExpression().getCondition(field);
			if (condition instanceof CompNull && !condition.isNegated())
				return true;
		}
		return false;
	}

}
