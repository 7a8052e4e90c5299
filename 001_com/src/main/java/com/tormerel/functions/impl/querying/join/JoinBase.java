package com.tormerel.functions.impl.querying.join;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.config.project.JOIN_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.ValueFormatter;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorTracker;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.querying.join.source.JoinedDataSource;
import com.tormerel.functions.impl.querying.join.source.JoinedSourceGroup;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.querying.results.QueryResultView;
import com.tormerel.functions.lookup.SelectableResource;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Implementation of a JOIN. Subclasses specialise the JOIN on the response type and on the source for the join
 * criterion data.
 * <p>
 * Column names are case sensitive.
 */
public abstract class JoinBase {

	/** Join configuration. */
	protected final JOIN_Config joinConfig;
	/** Source field of the join criterion. */
	protected final ParameterizedField<RESULTFIELD_Config> resultFields;

	/** Result of join criteria query. */
	private Cursor result;
	/** Source data to join to. */
	private Cursor source;
	/** Flag to signal an outer join which introduces empty values on no match. */
	private final boolean outerJoin;

	/** Create new Join. */
	JoinBase(final JOIN_Config joinConfig, final ParameterizedField<RESULTFIELD_Config> resultFields,
			final boolean outerJoin) {
		this.joinConfig = joinConfig;
		this.resultFields = resultFields;
		this.outerJoin = outerJoin;
	}

	/** Build and return query for join criterion. */
	abstract AbstractQueryFunction<?> buildQuery(final Cursor cursor, final DisplayTarget displayTarget);

	/** Create the result container for the source and join data sets. */
	abstract void setOutputs(final DataSet sourceSet, final DataSet joinSet);

	/** Return result container. */
	abstract JoinedSourceGroup<? extends JoinedDataSource> getResultContainer();

	/** Notification about record set of the selected source. */
	abstract void onSourceSet(final Cursor source);

	abstract void joinRow(final DataRow source, final DataRow match);

	/** Handling a source record without joined record. */
	abstract void joinSingleRow(final DataRow source);

	/** Configuration of join criterion. */
	abstract RESULTFIELD_Config getJoinField();

	abstract JoinKey createJoinKey(final String sourceId, final String joinedSourceId, final DataColumn fieldColumn,
			final Set<String> fieldValues);

	/** Perform a basic JOIN on matching values. */
	public final Cursor join(final Cursor source, final AbstractQueryFunction<?> function,
			final DisplayTarget displayTarget) {

		// Every failure inside the join, including a failed select, is wrapped into one "Failed to
		// join" exception.
		try {
			this.source = source;
			final AbstractQueryFunction<?> joinQuery = buildQuery(this.source, displayTarget);
			final SelectableResource service = (SelectableResource) joinQuery.getColumn2();

			boolean hasTooManyEntries = false;
			final ErrorTracker errorTracker = new ErrorTracker();
			try {
				// The error tracker is open during the select, so any too-many-results code raised
				// by it is seen below.
				result = service.select(joinQuery);

				// With no join result the source cursor is returned unchanged, and no container or
				// join key is built.
				if (result == null || result.isEmpty2()) {
					return source;
				}

				final CLIENT_ERROR_CODE errorCode = errorTracker.getCode();
				// A truncated join result is not matched against the source rows, because matches
				// would be incomplete; the columns and join key are still added.
				hasTooManyEntries = errorCode == CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND
						|| errorCode == CLIENT_ERROR_CODE.TOO_MANY_DATA_FOUND;
			} finally {
				// The tracker is closed in finally so it is released even when the select throws
				// or the method returns early.
				errorTracker.close();
			}

			final DataColumn idColumn = result.getTable().getPrimaryColumn();
			final Set<String> joinValues = new HashSet<>();
			// Collects the primary keys of all joined rows as strings; they become the field
			// values of the join key.
			forEachRow(result, row -> joinValues.add(row.getValue(idColumn).toString()));

			/** Join criterion from joined layer result. May be null. */
			final DataColumn joinColumn = result.getTable().getColumn(getJoinField().getSelfield());
			// The column lookup is case sensitive, so a field name that differs only in case also
			// ends here.
			if (null == joinColumn) {
				Logs.JDBC.warn(String.format(
						"Cannot execute the join because target column was not found. Check if the target field %s exists (case sensitive).",
						getJoinField().getSelfield()));
				return source;
			}

			// Build join index:
			final Map<Object, List<DataRow>> joinIndex = new HashMap<>();
			// The index must be complete before matching, since every source row looks up its
			// matches in it.
			forEachRow(result, row -> indexRow(joinColumn, joinIndex, row));

			// Set expected types for source and join target record sets:
			setOutputs(this.source.getTable(), result.getTable());

			// Join source to joined layer result:
			if (!this.source.isEmpty2() && !hasTooManyEntries) {
				// matchRows starts with getCurrent after reset, so it needs at least one source
				// row.
				matchRows(joinColumn, joinIndex);
			}

			// Runs after matching so that a collecting subclass sees the filled result set.
			onSourceSet(source);

			/*
			 * The join query result should be added to query result of parent layer.
			 * Add fields to result fields of join layer.
			 */
			final AbstractQueryResult targetResult = (AbstractQueryResult) function.getTarget();
			// Only join columns that the parent result lacks by name are added, so a parent column
			// with the same name wins.
			for (final ParameterizedField<RESULTFIELD_Config> field : ((AbstractQueryResult)joinQuery.getTarget()).getColumns()) {
				if (targetResult.getColumn(field.getName()) == null) {
					targetResult.addColumn(field);
				}
			}
			
			if (joinQuery.getTarget() instanceof QueryResultView) {
			  final QueryResultView view = (QueryResultView) joinQuery.getTarget();
			  targetResult.getResultFields().addAll(view.getResultFields());
			}
			
			// Add the join key to the result container.
			final JoinedSourceGroup<? extends JoinedDataSource> container = getResultContainer();
			// The joined query's resource is the source id and the calling function's resource is
			// the joined id; subclasses may return null here.
			final JoinKey joinKey = createJoinKey(joinQuery.getColumn2().getNativeIdentifier(),
					function.getColumn2().getNativeIdentifier(), idColumn, joinValues);

			container.setOwner(joinKey);
			return container;
		} catch(Exception e) {
			throw ThrowableUtil.create("Failed to join", e);
		}
	}

	/**
	 * Groups joined rows by their join value; a null join value is a valid key in the HashMap.
	 */
	private void indexRow(final DataColumn joinColumn, final Map<Object, List<DataRow>> joinIndex, final DataRow row) {
		final List<DataRow> joinRows = joinIndex.computeIfAbsent(row.getValue(joinColumn),
				value -> new ArrayList<>());
		// With consistency checking on, a repeated join value keeps only its last row, so each
		// source row gets at most one match.
		if (joinConfig.isCheck_Consistency() && !joinRows.isEmpty()) {
			joinRows.clear();
		}
		joinRows.add(row);
	}

	/** Create a JOIN with the join criteria found. */
	private void matchRows(final DataColumn joinTargetColumn, final Map<Object, List<DataRow>> joinIndex) {
		final DataColumn joinSourceColumn = source.getTable().getColumn(resultFields.getName());
		final EGenericType columnType = joinTargetColumn.getGenericType();

		source.reset();
		do {
			final DataRow sourceRow = source.getCurrent();
			// The source value is converted by the source column's domain first and then by the
			// target column's domain, so coded values on both sides compare alike.
			final Object sourceValue = sourceRow.getValue(joinSourceColumn);
			final Object convertedSourceValue = convertValue(joinSourceColumn, sourceValue);
			final Object convertedTargetValue = convertValue(joinTargetColumn, convertedSourceValue);

			final List<DataRow> joinRows = findMatches(joinIndex, columnType, convertedTargetValue);
			if (joinRows.isEmpty()) {
				// A source row without a join value is kept even in an inner join; other unmatched
				// rows are kept only for an outer join.
				if (outerJoin || sourceValue == null) {
					joinSingleRow(sourceRow);
				}
				continue;
			}
			for (final DataRow joinRow : joinRows) {
				joinRow(sourceRow, joinRow);
			}
		} while (source.next2());
	}

	/**
	 * Convert value to index value for coded and domain values.
	 * 
	 * @param valueColumn Join column.
	 * @param sourceValue Value from source table.
	 */
	private static Object convertValue(final DataColumn valueColumn, final Object sourceValue) {
		// Only domains that are also value formatters translate values; any other domain leaves
		// the value as it is.
		final CodedValueDomain codedValues = valueColumn.getDomain();
		if (codedValues instanceof ValueFormatter) {
			return codedValues.getCode(toJoinString(sourceValue));
		}
		return sourceValue;
	}

	/**
	 * Tries, in order: the exact key, the key parsed to the column's numeric type, then any key
	 * with the same join string. For example, source 5.0 on a fixed column becomes "5" and then
	 * Integer 5.
	 */
	private static List<DataRow> findMatches(final Map<Object, List<DataRow>> joinIndex, final EGenericType columnType,
			final Object convertedValue) {
		// Match Double with Integer, Integer with Double and String value:
		List<DataRow> joinRows = joinIndex.get(convertedValue);
		if (joinRows != null) {
			return joinRows;
		}

		if (convertedValue == null) {
			return Collections.emptyList();
		}

		final String joinValue = toJoinString(convertedValue);
		joinRows = joinIndex.get(parseValue(joinValue, columnType));
		if (joinRows != null) {
			return joinRows;
		}

		// Match keys of different instance types by their string form:
		final Optional<Object> joinKey = findKeyByString(joinIndex, joinValue);
		if (joinKey.isPresent()) {
			joinRows = joinIndex.get(joinKey.get());
		}

		return Optional.ofNullable(joinRows).orElse(Collections.emptyList());
	}

	/**
	 * Linear scan over all keys, run for each source row that misses both direct lookups.
	 */
	private static Optional<Object> findKeyByString(final Map<Object, List<DataRow>> joinIndex,
			final String joinValue) {
		// A little expensive:
		final Set<Object> keys = joinIndex.keySet();
		for (final Object key : keys) {
			if (toJoinString(key).equals(joinValue)) {
				return Optional.of(key);
			}
		}
		return Optional.empty();
	}

	/** Transform number types to integer, remove value brackets. */
	private static String toJoinString(final Object joinValue) {
		if (joinValue == null) {
			return "";
		}

		if (joinValue instanceof Double) {
			return String.valueOf(((Double) joinValue).longValue());
		} else if (joinValue instanceof BigInteger) {
			return String.valueOf(((BigInteger) joinValue).longValue());
		}

		String joinString = String.valueOf(joinValue);
		if (!joinString.isEmpty() && joinString.charAt(0) == '{') {
			final int lastIndex = joinString.length() - 1;
			if (joinString.charAt(lastIndex) == '}') {
				joinString = joinString.substring(1, lastIndex);
			}
		}
		return joinString;
	}

	/** Convert the value to find to consistent numeric values. */
	private static Object parseValue(final String joinValue, final EGenericType columnType) {
		final boolean isFloat = columnType == EGenericType.NUMBER_FLOATING;
		final boolean isInteger = isFloat ? false : columnType == EGenericType.NUMBER_FIXED;

		if (isFloat || isInteger) {
			try {
				if (isFloat) {
					return Double.valueOf(joinValue);
				}
				// Fixed columns parse to Integer, so values beyond the int range fail and stay
				// strings.
				return Integer.valueOf(joinValue);
			} catch (final NumberFormatException exception) {
				ThrowableUtil.create("Can not convert the join value '" + joinValue + "' in a" + (isFloat ? " double" : "n integer"),
						exception, LOG_ERROR_CODE.FAILOVER).log();
				return joinValue;
			}
		}
		return joinValue;
	}

	/**
	 * Resets the cursor first; an empty cursor calls the consumer zero times.
	 */
	private static void forEachRow(final Cursor cursor, final Consumer<? super DataRow> join) {
		if (cursor.isEmpty2()) {
			return;
		}
		cursor.reset();
		do {
			join.accept(cursor.getCurrent());
		} while (cursor.next2());
	}
}
