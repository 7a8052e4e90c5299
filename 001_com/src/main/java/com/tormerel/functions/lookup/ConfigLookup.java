/*
 * Maps field keys to display values stored in a lookup table described by a LookupTableField
 * definition, as a ValueFormatter. Every query goes to the AttributiveTable returned by
 * getLookupSource, through queryValues for value lists and through lookupField and fetchValues for
 * single keys. Per-column results are kept in valueCache. warmUp fills it in bulk from one query
 * over the lookup column and every locale column, and getValuesFor fills it one key at a time.
 * Equality and hashing depend only on the definition.
 */
package com.tormerel.functions.lookup;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.LOOKUP_Config;
import com.tormerel.core.config.project.LOOKUP_DEF_Config;
import com.tormerel.core.config.project.LOOKUP_LIST_Config;
import com.tormerel.core.config.project.SEARCHFIELDS_Config;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.DataSection;
import com.tormerel.core.data.FormatterType;
import com.tormerel.core.data.SortOrder;
import com.tormerel.core.data.ValueFormatter;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.WildcardType;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.QueryDataSet;
import com.tormerel.core.data.query.QueryLimits;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.CompChoice;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.CompRegExp;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.attributive.AttributiveTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigLookup extends ValueFormatter {

	/* Descriptions using the key and value fields instead of the table */
	private static final ResultDescription keyQuery = ResultDescription.create();
	/**
	 * Used by convertValues when labels are turned back into keys.
	 */
	private static final ResultDescription valueQuery = ResultDescription.create();

	/* Description using the table */
	private static final ResultDescription labelQuery = ResultDescription.create();

	/**
	 * Resolved once from the config's source in the constructor; it supplies every column used
	 * here.
	 */
	private final LookupTableField definition;
	private final SortableField<? extends ConfigParameter> config;
	/**
	 * Per result column, maps a key string to the values found for it; a key mapped to null has
	 * been queried and found nothing.
	 */
	private final HashMap<DataColumn, HashMap<String, String[]>> valueCache;
	/**
	 * Set on the first call to getLookupSource and kept afterwards.
	 */
	private AttributiveTable lookupSource;
	/**
	 * Becomes true only when warmUp finishes without an exception.
	 */
	private boolean warmedUp;

	static {
		keyQuery.setMaxRows(QueryLimits.getMaxListValueCount());
		valueQuery.setMaxRows(QueryLimits.getMaxListValueTotal());
		labelQuery.setMaxRows(QueryLimits.getMaxRowCount());
	}

	public ConfigLookup(SortableField<? extends ConfigParameter> lookup) {
		config = lookup;
		definition = Project.getLookupTableField(lookup.getSource());
		valueCache = new HashMap<DataColumn, HashMap<String, String[]>>();
		warmedUp = false;
	}

	@Override
	public String getIdentifier() {
		// Example: table name "T" and value field identifier "L" give "T#L"; without a table name
		// the result is "#L".
		String id = "";
		AttributiveTable lookup = getLookupSource();
		if (lookup != null && lookup.getName() != null) {
			id = lookup.getName();
		}
		if (getValueField() != null) {
			id += "#" + getValueField().getIdentifier();
		}
		return id;
	}

	public AttributiveTable getLookupSource() {
		// The lookup source is created once and is not updated when the filter changes.
		if (lookupSource == null) {
			/*
			 * If a client filter is present, it makes sense to check whether the lookup table exists twice within the
			 * resources
			 */
			if (!isFiltered() && usesUmFilter(config.getSource().getConfigParameter())) {
				// Multiple tables
				ProjectSession session = ProjectSession.getCurrent();
				List<AttributiveTable> tables =
						session.getAttributiveResources(new Object[] { definition.getTableConfig() });
				if (tables.size() > 1) {
					// Multiple caches - solve the ambiguity using the pure table config
					lookupSource = AttributiveTable.createWithoutTable(definition.getTableConfig());
				} else {
					lookupSource = tables.get(0);
				}
			} else {
				lookupSource = AttributiveTable.createWithoutTable(definition.getTableConfig());
			}
		}
		return lookupSource;
	}

	/**
	 * Walks the parent chain LOOKUP_DEF, then LOOKUP_LIST, then EDITLAYER; any other shape of the
	 * chain gives false.
	 */
	private static boolean usesUmFilter(ConfigParameter parameter) {
		if (parameter instanceof LOOKUP_DEF_Config) {
			ConfigParameter list = ((LOOKUP_DEF_Config) parameter).getParent();
			if (list instanceof LOOKUP_LIST_Config) {
				ConfigParameter layer = list.getParent();
				if (layer instanceof EDITLAYER_Config) {
					return ((EDITLAYER_Config) layer).isUse_Um_Filter_On_Value_Lists();
				}
			}
		}
		return false;
	}

	@Override
	public ValueList findAll(DataSection section) {
		return queryValues(null, false);
	}

	/**
	 * Returns null when there is no key column. cachePreferred raises the row cap to the
	 * list-value total; otherwise the new description's defaults apply. A null filter becomes
	 * ConditionFilter.EMPTY.
	 */
	private ValueList queryValues(final Filter2 filter, boolean cachePreferred) {
		DataColumn keyColumn = getKeyField();
		if (keyColumn == null) {
			return null;
		}
		ResultDescription rd = ResultDescription.create();
		if (cachePreferred) {
			rd.setMaxRows(QueryLimits.getMaxListValueTotal());
		}
		rd.setSort(SortOrder.of(config.isAscending(), new DataColumn[] { keyColumn }));
		return getLookupSource().queryPossibleValues(keyColumn, rd, filter == null ? ConditionFilter.EMPTY : filter);
	}

	@Override
	public ValueList findValues(Filter2 lookupFilter, boolean sortedByDisplayValue) {
		// The larger row cap is requested only when the definition is not available.
		return queryValues(lookupFilter, !isFiltered());
	}

	@Override
	public int getMaxValueLength() {
		// Reads only the values cached under the key field, which getValues fills, and returns 0
		// when nothing is cached there. Example: key length 10 and a first array
		// ["abc","defghijklm"] give 10, which is returned without scanning further arrays. The
		// check runs after each array, not after each element.
		int keyLength = getKeyField().getMaxLength();
		int maxLength = 0;
		try {
			if (valueCache.get(getKeyField()) == null) {
				return maxLength;
			}
			Collection<String[]> values = valueCache.get(getKeyField()).values();
			for (String[] strings : values) {
				if (Objects.isVoid((Object[]) strings)) {
					continue;
				}
				for (String element : strings) {
					if (element != null && element.length() > maxLength) {
						maxLength = element.length();
					}
				}
				// stop as soon as a value reaches the key field's length
				if (maxLength == keyLength) {
					return maxLength;
				}
			}
		} catch (Exception e) {
			// A failure is logged at debug level, and the maximum found so far is returned.
			ThrowableUtil.logDebug(Logs.CLIENT, "Failed to get the max size of the Lookup data with the current locale",
					e);
		}
		return maxLength;
	}

	public void warmUp() {
		// Timing notes are collected here and reported to the JDBC log in the finally block,
		// whether or not the warm-up succeeded.
		TimedAction readValuesIntoCache =
				new TimedAction("Pre-warmup of lookup values for the lookup '" + getIdentifier() + "'", null);
		readValuesIntoCache.note("Start caching of values...");
		DataColumn keys = definition.getLookupColumn();
		try {
			List<DataColumn> valueColumns = new ArrayList<DataColumn>();
			for (Map.Entry<Language, ? extends DataColumn> entry : definition.getLocaleColumns().entrySet()) {
				valueColumns.add(entry.getValue());
			}
			List<DataColumn> merged = new ArrayList<DataColumn>();
			merged.add(keys);
			merged.addAll(valueColumns);

			// One query reads the lookup column together with all locale columns, capped by
			// labelQuery's row limit.
			QueryDataSet set =
					getLookupSource().description().queryWithColumns(labelQuery,
							(TABLE_Config) getLookupSource().getDatasetConfig(), merged.toArray(new DataColumn[0]));
			for (DataColumn valueColumn : valueColumns) {
				HashMap<String, String[]> cache = new HashMap<String, String[]>();
				// Replaces any map the column already had, so entries added earlier by
				// getValuesFor are dropped.
				valueCache.put(valueColumn, cache);
				// The same dataset is read once per locale column, so it must be rewound before
				// each pass.
				set.reset();
				do {
					DataRow row = set.getCurrentRow();
					// String.valueOf turns a null cell into the text "null".
					String key = String.valueOf(row.getValue(keys));
					String val = String.valueOf(row.getValue(valueColumn));

					/* Enter the value into the cache */
					String[] strings = cache.get(key);
					if (strings == null) {
						strings = new String[0];
					}
					// Rows sharing a key accumulate in row order: (k1,"a") then (k1,"b") gives k1
					// -> ["a","b"].
					List<String> list = new ArrayList<String>(Arrays.asList(strings));
					list.add(val);
					cache.put(key, list.toArray(new String[0]));
				} while (set.next2());
			}
			warmedUp = true;
			readValuesIntoCache.note("Finished caching " + set.size2() + " rows, with " + valueColumns.size()
					+ " field(s) each.");
			readValuesIntoCache.note("Pre-warmup of lookup values for the lookup '" + getIdentifier()
					+ "' finished successfully.");
		} catch (Exception e) {
			readValuesIntoCache.note("Pre-warming of lookup values for the lookup '" + getIdentifier() + "' failed with an error.");
			// The error is logged with NO_LOOKUP, and warmedUp stays false.
			new UncheckedException(
					"Failed to pre-warm the lookup for the full-text search subindex creation.", e,
					CLIENT_ERROR_CODE.NO_LOOKUP, getLogCategory()).log();
		} finally {
			readValuesIntoCache.reportTo(Logs.JDBC);
		}
	}

	public String getFirstValue(String key, Language requestedLanguage, Language dataLanguage) {
		// The definition picks the column from the requested and data languages; the first value,
		// cached or freshly queried, is returned, or null.
		String[] values = getValuesFor(key, definition.getColumnForLocale(requestedLanguage, dataLanguage));
		if (values != null && values.length > 0) {
			return values[0];
		} else {
			return null;
		}
	}

	public String[] getAllValues(String key) {
		ArrayList<String> all = new ArrayList<String>();
		// With a single locale column, that column's array is returned as is, possibly null.
		// Otherwise non-null values are merged without duplicates in the map's iteration order,
		// and the result is never null.
		boolean onlyOne = definition.getLocaleColumns().size() == 1;
		for (Map.Entry<Language, ? extends DataColumn> valueColumn : definition.getLocaleColumns().entrySet()) {
			String[] values = getValuesFor(key, valueColumn.getValue());
			if (onlyOne) {
				return values;
			}
			if (values == null) {
				continue;
			}
			for (String val : values) {
				if (val != null && !all.contains(val)) {
					all.add(val);
				}
			}
		}
		return all.toArray(new String[all.size()]);
	}

	@Override
	public String[] getValues(Object fieldValue) {
		return getValuesFor((String) fieldValue, getKeyField());
	}

	public String[] getValuesFor(String key, DataColumn column) {
		HashMap<String, String[]> cache = valueCache.get(column);
		// The per-column map is created on first use.
		if (cache == null) {
			cache = new HashMap<String, String[]>();
			valueCache.put(column, cache);
		}
		String[] values = cache.get(key);
		// a key without result is cached as null, so it is not queried again
		if (values == null && !cache.containsKey(key)) {
			// Matches the lookup column against the key and reads the requested column.
			values = lookupField(key, definition.getLookupColumn(), column);
			cache.put(key, values);
		}
		return values;
	}

	@Override
	public String getValue(String key) {
		// Uncached, and in the opposite direction to getValues: the key field is matched and
		// lookup-column values are returned.
		String[] values = getValuesForKey(key);
		return Objects.isVoid((Object[]) values) ? null : values[0];
	}

	@Override
	public String lookupValue(String fieldValue) {
		// Goes through the cache under the key field and returns its first value, or null.
		String[] values = getValues(fieldValue);
		return Objects.isVoid((Object[]) values) ? null : values[0];
	}

	/**
	 * Example: keys ["a","b"] whose getValues results are ["x"] and ["x","y"] give ["x","y"]; keys
	 * with no values are skipped.
	 */
	public String[] expandValues(String[] values) {
		ArrayList<String> all = new ArrayList<String>();
		for (String key : values) {
			String[] columnValues = getValues(key);
			if (Objects.isVoid((Object[]) columnValues)) {
				continue;
			}
			for (String value : columnValues) {
				if (value != null && !all.contains(value)) {
					all.add(value);
				}
			}
		}
		return all.toArray(new String[all.size()]);
	}

	@Override
	public String[] getValuesForKey(String key) {
		return lookupField(key, getKeyField(), definition.getLookupColumn());
	}

	@Override
	public ValueList findByValue(final String value, boolean startsWith) {
		// Exact equality on the lookup column, with no row-cap preference.
		return queryValues(createValueFilter(value), false);
	}

	/**
	 * @return the filter on the rows of the lookup table whose label (lookup column) is the value
	 */
	private Filter2 createValueFilter(final String value) {
		return new ConditionFilter(new CompOneParam(definition.getLookupColumn(), ComparisonOperator.EQUAL, false, value));
	}

	@Override
	public Set<String> getContainingKeys(String fragment, boolean ignoreCase) {
		return searchKeys(true, fragment);
	}

	@Override
	public Set<String> getStartingKeys(String fragment, boolean ignoreCase) {
		return searchKeys(false, fragment);
	}

	private Set<String> searchKeys(boolean onlyContaining, String fragment) {
		// Example fragment "ab": the starting search builds "ab" followed by a wildcard, and the
		// containing search puts a wildcard before it as well.
		CompRegExp condition = new CompRegExp(getKeyField(), false);
		if (onlyContaining) {
			condition.addWildcard(WildcardType.ANY_CHARS);
		}
		condition.formatNumber((Object) fragment).addWildcard(WildcardType.ANY_CHARS);
		// The condition tests the key field, but the lookup column is what gets collected; the set
		// collapses duplicates.
		Cursor values = getLookupSource().queryPossibleValues(definition.getLookupColumn(), ResultDescription.create(),
				new ConditionFilter(condition));
		HashSet<String> result = new HashSet<String>();

		// An empty cursor returns the empty set before reset is called.
		if (values.isEmpty2()) {
			return result;
		}
		values.reset();
		do {
			result.add(values.getCurrent().getValue(definition.getLookupColumn()).toString());
		} while (values.next2());
		return result;
	}

	private String[] lookupField(String key, DataColumn condition, DataColumn field) {
		// A null key or null column returns null without running a query.
		if (key == null || field == null) {
			return null;
		}
		Filter2 filter =
				new ConditionFilter(new CompOneParam(condition, ComparisonOperator.EQUAL, false,
						key));
		String[] values = fetchValues(filter, field, keyQuery);
		// Several matches are only logged at debug level; all of them are returned.
		if (values != null && values.length > 1 && Logs.JDBC.isDebugEnabled()) {
			Logs.JDBC.debug("More than one lookup data " + field.toString() + " found having " + filter.toString()
					+ ". Inconsistency in the lookup table " + getLookupSource().description().toString());
		}
		return values;
	}

	private String[] fetchValues(Filter2 filter, DataColumn field, ResultDescription description) {
		Cursor result;
		String[] values = null;
		try {
			result = getLookupSource().queryPossibleValues(field, description, filter);
			// An empty result gives null, not an empty array.
			if (result.isEmpty2()) {
				return null;
			}
			// The array is sized from size2 and filled while the cursor is walked from its first
			// row.
			values = new String[result.size2()];
			int i = 0;
			result.reset();
			do {
				Object object = result.getCurrent().getValue(field);
				values[i++] = String.valueOf(object);
			} while (result.next2());
		} catch (UncheckedException e) {
			// The error is logged and the method goes on to return values: null if the query
			// failed, otherwise the slots filled before the failure.
			new UncheckedException("Failed to decode the lookup field " + field.toString(), e,
					CLIENT_ERROR_CODE.NO_LOOKUP, getLogCategory()).log();
		}
		return values;
	}

	private String getLogCategory() {
		// Falls back to the source identifier when there is no display name.
		String logCategory = config.getDisplayName();
		if (logCategory == null) {
			logCategory = config.getSource().getIdentifier();
		}
		return logCategory;
	}

	public boolean isWarmedUp() {
		return warmedUp;
	}

	@Override
	public DataColumn getKeyField() {
		return definition.getDefaultColumn();
	}

	@Override
	public boolean isFiltered() {
		// Filtering follows the definition's availability, which also changes the branch taken in
		// getLookupSource and the row cap in findValues.
		return definition.isAvailable();
	}

	@Override
	public void reset() {
		// Only the definition is refreshed; valueCache and lookupSource keep their contents.
		definition.refresh();
	}

	@Override
	public DataColumn getValueField() {
		return definition.getLookupColumn();
	}

	@Override
	public List<String> convertValues(List<String> lookupLabel) {
		DataColumn values = definition.getLookupColumn();
		DataColumn keys = getKeyField();
		// An empty label list or a missing key field returns null without a query.
		if (Objects.isVoid(lookupLabel) || keys == null) {
			return null;
		}
		Filter2 lookupFilter = ConditionFilter.EMPTY;
		try {
			// An IN condition on the lookup column returns the keys of all given labels, capped by
			// valueQuery. An empty result makes Arrays.asList throw, so the catch returns null.
			lookupFilter =
					new ConditionFilter(CompChoice.inCondition(values, lookupLabel.toArray(new String[lookupLabel
							.size()])));
			return Arrays.asList(fetchValues(lookupFilter, keys, valueQuery));
		} catch (Exception e) {
			String format = "Failed to convert the lookup values";
			// lookupFilter is still EMPTY if building the condition failed, and then the message
			// has no where part.
			if (!lookupFilter.isEmpty()) {
				format += " where " + lookupFilter.toString();
			}
			ThrowableUtil.create(format, e, LOG_ERROR_CODE.FAILOVER).log();
			return null;
		}
	}

	@Override
	public DataColumn[] getFields() {
		return definition.getSearchColumns();
	}

	@Override
	public FormatterType getType() {
		return FormatterType.WO_LOOKUP;
	}

	@Override
	protected DataColumn resolveLinkedField(DataColumn field) {
		/* a field of another config lookup links to its value field if both use the same source */
		if (field.getDomain() instanceof ConfigLookup) {
			ConfigLookup vl = (ConfigLookup) field.getDomain();
			if (vl.getLookupSource().equals(getLookupSource())) {
				return vl.getValueField();
			}
			return null;
		}
		/* check if the field is a decoder reference or lookup reference of another search field */
		String fieldName = field.getName();
		SEARCHFIELD_Config tf = config.getSource().getSearchField();
		// Scans the other search fields under the same SEARCHFIELDS parent, skipping this config's
		// own search field.
		for (SEARCHFIELD_Config sf : ((SEARCHFIELDS_Config) tf.getParent()).getSEARCHFIELDS()) {
			if (sf == tf) {
				continue;
			}
			boolean match = false;
			List<LOOKUP_DEF_Config> lookups = sf.getReferers(LOOKUP_DEF_Config.class);
			if (!Objects.isVoid(lookups)) {
				for (LOOKUP_DEF_Config lookupDef : lookups) {
					// A sibling matches when a lookup definition referring to it selects a field
					// with this field's name.
					if (!fieldName.equals(lookupDef.getSelfield())) {
						continue;
					}
					match = true;
					break;
				}
			}
			if (!match) {
				List<LOOKUP_Config> decoders = sf.getReferers(LOOKUP_Config.class);
				if (!Objects.isVoid(decoders)) {
					for (LOOKUP_Config lookupDef : decoders) {
						SEARCHFIELD_Config sub = lookupDef.getAncestor(SEARCHFIELD_Config.class);
						// Otherwise it matches when a decoder referring to it sits under a search
						// field whose selfield equals the name.
						if (sub == null || !sub.getSelfield().equals(fieldName)) {
							continue;
						}
						match = true;
						break;
					}
				}
			}
			if (match) {
				/* link the sibling field */
				return getLookupSource().getColumn(sf.getSelfield());
			}
		}
		return null;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the definition takes part, matching equals; the cache, lookup source and warm-up
		// flag are ignored.
		result = prime * result + ((definition == null) ? 0 : definition.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class comparison, so an instance of a subclass never equals a ConfigLookup.
		if (getClass() != obj.getClass()) {
			return false;
		}
		ConfigLookup other = (ConfigLookup) obj;
		if (definition == null) {
			if (other.definition != null) {
				return false;
			}
		} else if (!definition.equals(other.definition)) {
			return false;
		}
		return true;
	}
}
