package com.tormerel.functions.impl.editing.data.fields.values;

import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompChoice;
import com.tormerel.core.data.query.condition.CompNull;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.data.query.condition.operator.ValueMatchMode;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.lookup.ConfigLookup;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers that build filters and fetch possible values for edit fields.
 */
public class PossibleValueFilters {

	private PossibleValueFilters() {
	}

	protected static ValueList fetchPossibleValues(Filter2 f, CodedValueDomain d, EditInputField<?> field) {
		EditLayer editLayer = field.findEditLayer();
		// With an edit layer, the layer's edit-time filter may be applied too.
		if (null != editLayer) { return fetchWithUmFilter(f, d, field, editLayer); }
		return field.buildFilter(f);
	}

	protected static ValueList fetchWithFilter(Filter2 f, CodedValueDomain d, EditAction editAction, EditInputField<?> field) {
		Condition c = null;
		EditLayer editLayer = field.findEditLayer();
		boolean isIgnoreFlag = isConsistencyIgnored(editLayer);

		// Non-lookup domains, or creates that ignore consistency, use a filter derived from the
		// related edit fields; otherwise values come from the default values as a choice.
		if (!(d instanceof ConfigLookup) || EditAction.CREATE.equals(editAction) && isIgnoreFlag) {
			if (!f.isEmpty() && isFilterApplicable(d, isIgnoreFlag, editAction) && null != editLayer) {
				c = buildRelatedFilter(f, editLayer);
			}
		} else {
			// A non-negated null condition yields an empty list for the field.
			if (hasNullCondition(f)) { return ValueList.forColumn(field); }
			ValueList v = fetchDefaultValues(f, field, editLayer);
			c = buildChoiceCondition(PossibleValuesQuery.resolveLookupColumn(field), field, v);
		}
		try {
			return c != null ? field.buildFilter(new ConditionFilter(c)) : field.buildFilter(f);
		} catch (Exception e) {
			Logs.CONTROLLER.warn(
					"The lookup Values for the field: " + field.getDescription() + " could not be fetched. appliedFilter: " + (c != null ? c : f), e);
			return ValueList.forColumn(PossibleValuesQuery.resolveLookupColumn(field));
		}
	}

	private static ValueList fetchWithUmFilter(Filter2 f, CodedValueDomain d, EditInputField<?> field, EditLayer editLayer) {
		ValueList v;
		Filter2 um = editLayer.getFilter(FilterScope.FILTERING_WHEN_EDITING);
		// The edit-time filter is merged in only when the layer config enables it for value lists.
		Filter2 combined = editLayer.getEditLayerConfig().isUse_Um_Filter_On_Value_Lists() ? mergeFilters(f, um) : f;
		Condition c = null;
		if (!combined.isEmpty()) {
			v = editLayer.queryPossibleValues(field, field.getQueryField(), combined);
			// An empty or null pre-query result is returned directly, skipping the second fetch.
			if (v == null || v.isEmpty2()) { return v; }

			c = buildChoiceCondition(PossibleValuesQuery.resolveLookupColumn(field), field, v);
			return field.buildFilter(new ConditionFilter(c));
		} else {
			return field.buildFilter(combined);
		}
	}

	/**
	 * ANDs the non-empty filters that have no null condition; when nothing remains the empty
	 * filter is returned.
	 */
	protected static Filter2 mergeFilters(Filter2 filter, Filter2 um) {
		BooleanExpression expr = new BooleanExpression(BooleanConnective.AND, false);

		if (isActiveFilter(filter) && !hasNullCondition(filter)) {
			expr.add(filter.getCondition());
		}
		if (isActiveFilter(um) && !hasNullCondition(um)) {
			expr.add(um.getCondition());
		}
		if (!expr.isTautology()) { return new ConditionFilter(expr); }
		return ConditionFilter.EMPTY;
	}

	private static boolean isActiveFilter(Filter2 f) {
		return null != f && !f.isEmpty();
	}

	/**
	 * Null entries are dropped; an empty list still gives a choice with no values.
	 */
	protected static Condition buildChoiceCondition(DataColumn column, EditInputField<?> field, ValueList v) {
		if (v == null) { return null; }
		v.reset();

		List<Object> valuesList = new ArrayList<>(v.size2());

		if (v.size2() > 0) {
			do {
				Object x = v.getCurrent().getValue(field.getBaseField());
				if (x != null) {
					valuesList.add(x);
				}
			} while (v.next2());
		}
		return new CompChoice(column, ValueMatchMode.CHOICE, false, valuesList.toArray(new Comparable[valuesList.size()]));
	}

	protected static boolean isFilterApplicable(CodedValueDomain d, boolean isIgnoreFlag, EditAction editAction) {
		return !(d instanceof ConfigLookup) || (EditAction.CREATE.equals(editAction) && isIgnoreFlag);
	}

	protected static ValueList fetchDefaultValues(Filter2 filter, EditInputField<?> field, EditLayer editLayer) {
		// Fields that are neither value lists nor checkboxes need a hierarchy index of 0 or more,
		// otherwise the result is empty.
		if (!field.isValueList() && !field.isCheckbox()) {
			if (!hasValidIndex(field)) { return ValueList.empty(); }
		}
		if (null != editLayer) { return editLayer.queryPossibleValues(field, field.getQueryField(), filter); }
		return field.getApplication().getPossibleValues(field, field.getQueryField(), filter);
	}

	/**
	 * For each filtered column that is an edit field, one equality or, if the condition is not a
	 * single value, an is-null test on its domain column; other columns are skipped.
	 */
	protected static Condition buildRelatedFilter(Filter2 f, EditLayer layer) {
		BooleanExpression expr = new BooleanExpression(BooleanConnective.AND, false);

		for (DataColumn column : f.getCondition().getFieldReferences()) {
			EditInputField<?> param = layer.getEditFieldByName(column.getName());
			if (param == null) { continue; }
			Comparable<?> value = null;
			Condition restrictedCondition = f.getCondition().restrictToField(column);
			if (restrictedCondition instanceof CompOneParam) {
				value = ((CompOneParam) restrictedCondition).getValue();
			}
			if (null != value) {
				expr.add(new CompOneParam(PossibleValuesQuery.resolveLookupColumn(param), ComparisonOperator.EQUAL, false,
						(Comparable) value));
			} else {
				expr.add(CompNull.nullOn(PossibleValuesQuery.resolveLookupColumn(param)));
			}
		}
		return expr;
	}

	protected static boolean hasNullCondition(Filter2 filter) {
		if (null == filter || filter.isEmpty()) { return false; }
		for (DataColumn column : filter.getCondition().getFieldReferences()) {
			Condition condition = filter.getCondition().restrictToField(column);
			if (condition instanceof CompNull && !condition.isNegated()) { return true; }
		}
		return false;
	}

	protected static boolean hasValidIndex(EditInputField<?> field) {
		return field.getHierarchyIndex() >= 0;
	}

	/**
	 * With no edit layer or config, consistency counts as ignored.
	 */
	protected static boolean isConsistencyIgnored(EditLayer editLayer) {
		if (null != editLayer && editLayer.getEditLayerConfig() != null) { return editLayer.getEditLayerConfig().isIgnore_Check_Consistency_For_Create(); }
		return true;
	}
}
