package com.tormerel.functions.impl.editing.data.fields.values;

import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.editing.data.editor.TypeCheckedRecord;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;

/**
 * Checks an edit value against the field's possible values and returns it, a domain alternative,
 * or null.
 */
public class EditValueResolver {

	private EditInputField<?> field;
	private Object value;
	private Filter2 filter;

	public EditValueResolver setField(EditInputField<?> field) {
		this.field = field;
		return this;
	}

	public EditValueResolver setValue(Object value) {
		this.value = value;
		return this;
	}

	public EditValueResolver setFilter(Filter2 filter) {
		this.filter = filter;
		return this;
	}

	public Object resolve() {
		// A missing value or field resolves to null without querying.
		return null == this.value || null == this.field ? null : resolveValue();
	}

	private Object resolveValue() {
		try {
			ValueList values = this.field.buildResult(orDefaultFilter(this.filter));
			// An empty or null value list means there is nothing to check against, so the value is
			// only converted to the field type.
			return hasRows(values) ? matchValue(values) : fallbackValue();
		} catch (Exception e) {
			// Any failure while fetching or matching is logged and gives null.
			logInconsistency(this.value, e);
		}
		return null;

	}

	private static Filter2 orDefaultFilter(Filter2 filter) {
		return filter == null ? ConditionFilter.EMPTY : filter;
	}

	private Object matchValue(ValueList values) {
		return ValueLookupResult.containsValue(String.valueOf(this.value), values) ? this.value : findPossibleValue(values);
	}

	/**
	 * Tries each domain value mapped to the input and returns the first one present in the list.
	 */
	private Object findPossibleValue(ValueList values) {
		CodedValueDomain domain = this.field.getDomain();
		if (null != domain) {
			for (String possible : domain.findCodes(String.valueOf(this.value))) {
				if (ValueLookupResult.containsValue(possible, values)) { return possible; }
			}
		}

		logInconsistency(this.value, null);
		return null;
	}

	private static boolean hasRows(ValueList values) {
		return null != values && !values.isEmpty2();
	}

	private Object fallbackValue() {
		return TypeCheckedRecord.convertValue(this.field, this.value);
	}

	private void logInconsistency(Object value, Throwable e) {
		ThrowableUtil.logWarning(Logs.FUNCTIONS_EDITING, "ignoring the edit value '" + value + "' because it is not consistent with the possible values of the field '"
				+ this.field.getName() + "' on layer/table '" + this.field.getApplication().getName() + "'", e);
	}
}
