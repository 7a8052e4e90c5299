/*
 * Checks a proposed edit value against the values a field currently allows, and returns the value
 * to store or null. Callers set the field, value and filter with the chained setters and then call
 * resolve. The allowed values come from the field's createDefaultValue under the filter. A listed
 * value is kept as it is; otherwise the domain resolver's codes for it are tried. When the field
 * yields no list at all, the value is only converted to the field's type, and rejected values or
 * exceptions are logged and give null.
 */
package com.tormerel.functions.impl.editing.data.fields.lookup;

import com.tormerel.core.data.DomainValueResolver;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.editing.data.conversion.ValueConverter;
import com.tormerel.functions.impl.editing.data.fields.EditableField;
import com.tormerel.functions.impl.filter.FilterExpression;

public class EditValueResolver {
	private EditableField<?> field;
	private Object value;
	private FilterExpression filter;

	public EditValueResolver setField(EditableField<?> f) {
		this.field = f;
		return this;
	}

	public EditValueResolver setValue(Object v) {
		this.value = v;
		return this;
	}

	public EditValueResolver setFilter(FilterExpression filter) {
		this.filter = filter;
		return this;
	}

	/**
	 * Both value and field must be set; if either is missing, the result is null and nothing is
	 * queried.
	 */
	public Object resolve() {
		if (value != null && field != null) {
			return resolveValue();
		}
		return null;
	}

	private Object resolveValue() {
		try {
			QueryResult possible = field.createDefaultValue(FilterExpression
					.of(filter));
			// A null or empty list means there is nothing to check against, so conversion alone
			// decides the result.
			return hasValues(possible) ? resolveMatchingValue(possible)
					: fallbackValue();
		} catch (Exception e) {
			logIgnoredValue(value, e);
			return null;
		}
	}

	private Object resolveMatchingValue(QueryResult possible) {
		// Matching compares text, so a value of 5 matches a listed "5".
		if (ListboxValue.matchesValue(String.valueOf(value), possible)) {
			return value;
		}
		return findListedValue(possible);
	}

	private Object findListedValue(QueryResult possible) {
		DomainValueResolver resolver = field.getDomainResolver();
		if (resolver != null) {
			// The first code the resolver reports that appears in the list wins, so the stored
			// value becomes that code instead of the original value.
			for (String code : resolver.getCodesFor(value)) {
				if (ListboxValue.matchesValue(code, possible)) {
					return code;
				}
			}
		}
		logIgnoredValue(value, null);
		return null;
	}

	private Object fallbackValue() {
		return ValueConverter.convert(field, value);
	}

	private void logIgnoredValue(Object value, Throwable cause) {
		ThrowableUtil
				.log(Logs.FUNCTIONS_EDITING,
						"ignoring the edit value '"
								+ value
								+ "' because it is not consistent with the possible values of the field '"
								+ toString() + "' on layer/table '"
								+ field.getData().getName() + "'", cause);
	}

	private static boolean hasValues(QueryResult values) {
		return values != null && !values.isEmpty();
	}
}
