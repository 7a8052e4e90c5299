package com.tormerel.functions.impl.editing.data.fields.values;

import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.ValueFormatter;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompChoice;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.data.query.condition.operator.ValueMatchMode;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.lookup.ConfigLookup;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Builds and runs the query for the values an edit field may take, optionally narrowed by a filter
 * and edit action.
 */
public class PossibleValuesQuery {

	// Input
	private EditInputField<?> field;
	private Filter2 filter;
	private EditAction action;

	public PossibleValuesQuery setField(EditInputField<?> field) {
		this.field = field;
		return this;
	}

	public PossibleValuesQuery setFilter(Filter2 filter) {
		this.filter = filter;
		return this;
	}

	public PossibleValuesQuery setAction(EditAction action) {
		this.action = action;
		return this;
	}

	// Query
	public ValueList fetch() {
		if (null == this.field) { return ValueList.empty(); }

		CodedValueDomain domain = this.field.getDomain();
		// The filter condition is deep-copied so later additions do not change the caller's
		// filter.
		Filter2 f = normalizeFilter(this.filter);
		if (hasSelectedValues()) {
			// With preset list values but no domain, the preset values are returned as they are.
			if (isMissingLayer(domain)) { return this.field.getListValues(); }
			// Preset list values narrow the query to those choices.
			f = addSelectionFilter(domain, f);
		}
		try {
			// Any error is logged as a client error and gives an empty list instead of
			// propagating.
			return isMissingLayer(domain) ? PossibleValueFilters.fetchDefaultValues(f, this.field, this.field.findEditLayer()) : fetchValues(f);
		} catch (Exception e) {
			new UncheckedException("can not display distinct values for edit field (" + this.field.getName() + ") due to an error getting those values", e, CLIENT_ERROR_CODE.CAN_NOT_GET_POSSIBLE_VALUES, this.field.getComparator()).log();
			return ValueList.empty();
		}
	}

	private static Filter2 normalizeFilter(Filter2 filter) {
		return null == filter || filter.isEmpty() ? ConditionFilter.EMPTY : new ConditionFilter(filter.getCondition().deepCopy());
	}

	private boolean hasSelectedValues() {
		return this.field.getListValues() != null && !this.field.getListValues().isEmpty2();
	}

	private static boolean isMissingLayer(CodedValueDomain domain) {
		return null == domain;
	}

	private Filter2 addSelectionFilter(CodedValueDomain domain, Filter2 result) {
		// The list cursor is reset before reading and left at its end afterwards; the do-while
		// assumes at least one row, which hasSelectedValues ensures.
		this.field.getListValues().reset();
		List<Object> possibles = new ArrayList<>();
		do {
			possibles.add(this.field.getListValues().getCurrent().getValue(this.field));
		} while (this.field.getListValues().next2());
		CompChoice choice = new CompChoice(resolveLookupColumn(this.field), ValueMatchMode.CHOICE, false, possibles.toArray(new Comparable[possibles.size()]));
		if (result.isEmpty()) { return new ConditionFilter(choice); }
		BooleanExpression and = new BooleanExpression(BooleanConnective.AND, false);
		and.add(result.getCondition());
		and.add(choice);
		// AND of the caller's condition and the choice, simplified before wrapping.
		and.simplify();
		return new ConditionFilter(and);
	}

	private ValueList fetchValues(Filter2 filter) {
		ValueList values = fetchLookupValues(filter, this.field.getDomain());
		// An empty lookup sets a user message but still returns a list built from the null or
		// empty values.
		if (null == values || values.isEmpty2()) {
			StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.NO_LOOKUP, this.field.getName());
		}
		return ValueList.forValuesOf(resolveLookupColumn(this.field), values, this.field.getQueryField().getFirstSort());
	}

	private ValueList fetchLookupValues(Filter2 filter, CodedValueDomain codedValueDomain) {
		if (codedValueDomain instanceof ConfigLookup) { return PossibleValueFilters.fetchWithFilter(filter, codedValueDomain, this.action, this.field); }
		return PossibleValueFilters.fetchPossibleValues(filter, codedValueDomain, this.field);
	}

	/**
	 * For lookup-driven domains the wrapped column is used as the value column; otherwise the
	 * column itself.
	 */
	static DataColumn resolveLookupColumn(DataColumn column) {
		CodedValueDomain domain = column.getDomain();
		if (!(domain instanceof ConfigLookup)) { return column; }
		return ((ValueFormatter) domain).getKeyField();
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("field", this.field);
		builder.append("filter", this.filter);
		builder.append("action", this.action);
		return builder.toString();
	}
}
