package com.tormerel.functions.impl.lookup2;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.data.query.condition.ConditionBuilder;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.i18n.ErrorLocale;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.FilterExpression;
import com.tormerel.functions.geoserver.agsrest.base.DelegateHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * mapping for a single lookup, provides some common lookup resolving functions
 */
class ValueLookup extends DelegateHolder<LookupDelegate> {

	/**
	 * @param delegate
	 *            parent delegate wrapped by this ValueLookup
	 */
	protected ValueLookup(LookupDelegate delegate) {
		super(delegate);
	}

	/**
	 * Resolves the specified value (value lookup) using the provided lookup
	 * column.<br>
	 * (normal lookup with a known column)
	 * 
	 * @param value
	 *            value which is getting resolved (key value)
	 * @param lookupColumn
	 *            the column which is getting checked for the search value
	 * @return the corresponding lookup values
	 * @see #resolveAll(String[])
	 */
	public String[] resolveValues(String value, Column lookupColumn) {
		// Delegates to the resolver in VALUE mode; the table's key column is matched against the
		// given value and the lookup column supplies the returned values.
		return getDelegate().getResolver().resolve(getDelegate().getLayer(),
				LookupDelegate.VALUE,
				getDelegate().getTable().getKeyColumn(), lookupColumn, value);
	}

	/**
	 * Resolves the specified value (value lookup without further info, uses MAIN
	 * column).
	 * 
	 * @param value
	 *            value which is getting resolved (key value)
	 * @return the corresponding lookup values
	 * @see #resolveAll(String[])
	 */
	public String[] resolveValues(Object value) {
		// String.valueOf turns a null argument into the text "null", so a null key is searched as
		// that literal string rather than skipped.
		return resolveValues(String.valueOf(value), getDelegate().getMainColumn());
	}

	/**
	 * Resolves the specified value (value lookup without further info, uses MAIN
	 * column).
	 * 
	 * @param value
	 *            value which is getting resolved (key value)
	 * @return the corresponding lookup values
	 * 
	 */
	public String resolveValue(String value) {
		String[] result = resolveValues((Object)value);
		// Only the first resolved value is returned; a null or empty result yields null instead of
		// throwing.
		return Objects.isVoid(result) ? null
				: result[0];
	};

	/**
	 * @param keyValues
	 *            key-values which get resolved using the main column
	 * @return the found key values (may be unsorted)
	 */
	public String[] resolveAll(String[] keyValues) {
		// Result order follows the order of keyValues and of each resolution; duplicates and null
		// entries are dropped by addResolved.
		List<String> result = new ArrayList<>();
		for (String keyValue : keyValues) {
			addResolved(keyValue, result);
		}
		return result.toArray(new String[result.size()]);
	}

	private void addResolved(String keyValue, List<String> result) {
		String[] converted = resolveValues((Object)keyValue);
		if (!Objects.isVoid(converted)) {
			addDistinct(converted, result);
		}
	}

	/**
	 * @param searchValue
	 *            key-value which gets searched in all lookup columns of the
	 *            current VALUE layer
	 * @return the matching lookup values
	 */
	public String[] resolve(String searchValue) {
		// check if only one table exists. resolving happens at this one table
		// only.
		return hasSingleTable()
				? resolveSingleTable(searchValue)
				// multiple tables are getting checked, all found key-values get
				// collected
				: resolveAllTables(searchValue);
	}

	private String[] resolveAllTables(String searchValue) {
		List<String> result = new ArrayList<>();
		// Every column of the table is queried in turn, so the cost grows with the number of
		// lookup columns.
		for (Map.Entry<String, Column> columnETary : getDelegate().getTable().getColumns().entrySet()) {
			String[] columnValues = resolveValues(searchValue,
					columnETary.getValue());
			// A null column result is skipped; an empty one adds nothing.
			Optional.ofNullable(columnValues)
					.ifPresent(values -> addDistinct(values, result));
		}
		// | empty array (instead of null, for more convenient usage)
		return result.toArray(new String[result.size()]);
	}

	private static void addDistinct(String[] values, List<String> target) {
		// List.contains makes this quadratic in the result size, which keeps first-seen order
		// while removing duplicates.
		for (String s : values)
			if (s != null && !target.contains(s))
				target.add(s);
	}

	private String[] resolveSingleTable(String searchValue) {
		// Only called when exactly one column exists, so next() cannot fail here.
		return resolveValues(searchValue, getDelegate().getTable().getColumns().values()
				.iterator().next());
	}

	private boolean hasSingleTable() {
		// The name says table, but this counts the columns of one table; a single column avoids
		// the collecting path.
		return getDelegate().getTable().getColumns().size() == 1;
	}

	public String resolveByPair(String value, ErrorLocale sourceLanguage,
			ErrorLocale targetLanguage) {
		String[] v = resolveValues(value,
				getDelegate().getTable().getColumn(sourceLanguage, targetLanguage));
		// Returns the first value found for the column selected by the language pair, or null when
		// nothing resolved.
		return v != null && v.length > 0 ? v[0] : null;
	}

	public QueryResult resolveRecord(String value, boolean caseSensitive) {
		// The key filter is built from value alone; caseSensitive does not affect the query.
		return getDelegate().query(
				getDelegate().createKeyFilter(value), false);
	}

	/**
	 * @param phenomenonOptions
	 *            list of options
	 * @return the list of options, which are converted to their descriptive name
	 */
	public List<String> convertValues(List<String> phenomenonOptions) {
		// Without a main column there is no descriptive value to read, so an empty list is
		// returned.
		Column column = getDelegate().getMainColumn();
		// nothing to convert without options or without a main column
		if (Objects.isVoid(phenomenonOptions) || column == null) {
			return new ArrayList<>();
		}
		// create filter for conversion
		FilterExpression filter = ConditionFilter.NONE;
		try {
			filter = new ConditionFilter(ConditionBuilder.in(getDelegate().getTable().getKeyColumn(),
					phenomenonOptions.toArray(new String[phenomenonOptions.size()])));
			// Arrays.asList gives a fixed-size list, unlike the mutable empty lists returned on
			// the other paths.
			return Arrays.asList(
					new LookupQuery().layer(getDelegate().getLayer())
							.mode(LookupDelegate.LIST)
							.dataSource(getDelegate().getDataSource())
							.execute(filter,
									column));
		} catch (Exception e) {
			// Any failure is logged as FAILOVER and turned into an empty list, so callers never
			// see the exception.
			String msg = "Failed to convert the lookup values";
			// The filter text is appended only when a real condition was built.
			if (!filter.isEmpty())
				msg += " where " + filter.toString();
			ThrowableUtil.create(msg, e, LOG_ERROR_CODE.FAILOVER).log();
			return new ArrayList<>();
		}
	}
}
