package com.tormerel.functions.impl.statistics.data.result;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.statistics.query.AggregationSpec;
import com.tormerel.functions.impl.tracking.TrackingColumn;
import com.tormerel.functions.impl.tracking.TrackingRow;
import com.tormerel.functions.impl.tracking.TrackingSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Statistics of a tracking source as a cursor: one row per value of the group column (ascending),
 * holding that value and the aggregated value of its rows. When the group column is the
 * aggregated column itself (the top listing), the rows are ordered by the aggregated value,
 * largest first. The source is read on the first access or by {@link #compute()}.
 */
public class StatisticsResult implements Cursor, DataSet {

	private final TrackingSource source;
	private final Filter2 filter;
	private final AggregationSpec aggregation;
	private final TrackingColumn group;
	private final ValueColumn valueColumn;
	private final List<DataColumn> columns;

	/**
	 * Null until the first compute; isComputed and toString rely on that.
	 */
	private List<DataRow> rows;
	private int position;

	public StatisticsResult(final TrackingSource source, final Filter2 filter, final AggregationSpec aggregation,
			final TrackingColumn group) {
		this.source = source;
		this.filter = filter;
		this.aggregation = aggregation;
		this.group = group;
		// The value column is named after the aggregation type in lower case, e.g. COUNT_DISTINCT
		// gives "count_distinct".
		this.valueColumn = new ValueColumn(aggregation.getType().name().toLowerCase(Locale.ROOT),
				aggregation.getType().getResultType());
		final List<DataColumn> cols = new ArrayList<>();
		// Without a group column the result has only the value column.
		if (group != null) {
			cols.add(group);
		}
		cols.add(valueColumn);
		this.columns = Collections.unmodifiableList(cols);
	}

	public boolean isComputed() {
		return rows != null;
	}

	/**
	 * Reads the rows of the source and aggregates them; a computed result is computed anew.
	 */
	public synchronized void compute() {
		// Grouped by the value of the group column; the first-seen order is replaced by the sort
		// below.
		final Map<Object, List<Object>> groups = new LinkedHashMap<>();
		for (final TrackingRow row : source.readRows(filter)) {
			// With no group column every row gets the null key, so all rows fall into one group.
			final Object key = group == null ? null : row.getValue(group);
			groups.computeIfAbsent(key, k -> new ArrayList<>()).add(row.getValue(aggregation.getColumn()));
		}
		final List<DataRow> result = new ArrayList<>(groups.size());
		for (final Map.Entry<Object, List<Object>> entry : groups.entrySet()) {
			result.add(new StatisticsRow(entry.getKey(), aggregation.getType().aggregate(entry.getValue())));
		}
		// Columns are compared by identity: the top listing applies only when the aggregated
		// column is the very same object as the group column.
		result.sort(group != null && group == aggregation.getColumn() ? byValueDescending() : byGroupAscending());
		this.rows = result;
		// Every compute puts the cursor back on the first row.
		this.position = 0;
	}

	/**
	 * Reads the source on first use only; later calls reuse the rows until compute is called
	 * again.
	 */
	private List<DataRow> rows() {
		if (rows == null) {
			compute();
		}
		return rows;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int compareNullsFirst(final Object a, final Object b) {
		if (a == null || b == null) {
			// Nulls sort before any value. The descending comparator swaps its arguments, so there
			// nulls come last.
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		// compareTo is used only when b is an instance of a's class. Other pairs are compared by
		// their string form, e.g. 10 against "9" puts "10" first.
		if (a instanceof Comparable && a.getClass().isInstance(b)) {
			return ((Comparable) a).compareTo(b);
		}
		return String.valueOf(a).compareTo(String.valueOf(b));
	}

	private Comparator<DataRow> byGroupAscending() {
		return (a, b) -> compareNullsFirst(((StatisticsRow) a).groupValue, ((StatisticsRow) b).groupValue);
	}

	private Comparator<DataRow> byValueDescending() {
		return (a, b) -> compareNullsFirst(((StatisticsRow) b).value, ((StatisticsRow) a).value);
	}

	@Override
	public DataSet getTable() {
		return this;
	}

	@Override
	public synchronized void reset() {
		// Computes if needed, then returns to the first row.
		rows();
		position = 0;
	}

	@Override
	public synchronized boolean next2() {
		// The cursor already stands on row 0 after compute or reset, so next2 moves only while a
		// further row exists.
		if (position + 1 < rows().size()) {
			position++;
			return true;
		}
		return false;
	}

	@Override
	public synchronized DataRow getCurrent() {
		final List<DataRow> all = rows();
		// Null when there are no rows.
		return position < all.size() ? all.get(position) : null;
	}

	@Override
	public int size2() {
		return rows().size();
	}

	@Override
	public List<? extends DataColumn> getColumns() {
		return columns;
	}

	@Override
	public DataColumn getPrimaryColumn() {
		return group != null ? group : valueColumn;
	}

	@Override
	public ViewId getNewGenIdentifier() {
		return ViewId.of("statistics");
	}

	/**
	 * @return the column of the aggregated values
	 */
	public DataColumn getValueColumn() {
		return valueColumn;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("aggregation", aggregation);
		builder.append("group", group);
		builder.append("rows", rows == null ? "not computed" : Integer.toString(rows.size()));
		return builder.toString();
	}

	/**
	 * One group: the value of the group column and the aggregated value.
	 */
	private final class StatisticsRow implements DataRow {
		private final Object groupValue;
		private final Object value;

		StatisticsRow(final Object groupValue, final Object value) {
			this.groupValue = groupValue;
			this.value = value;
		}

		@Override
		public Object getValue(final DataColumn column) {
			if (column == valueColumn) {
				return value;
			}
			// The value column is matched by identity, the group column by name.
			if (group != null && column != null && group.getName().equals(column.getName())) {
				return groupValue;
			}
			return null;
		}

		@Override
		public String getIdentifier() {
			// A null group value gives the identifier "null".
			return String.valueOf(groupValue);
		}
	}

	/**
	 * The column of the aggregated values, named after the aggregation (e.g. "count").
	 */
	private static final class ValueColumn implements DataColumn {
		private final String name;
		private final EGenericType type;

		ValueColumn(final String name, final EGenericType type) {
			this.name = name;
			this.type = type;
		}

		@Override
		public String getIdentifier() {
			return name;
		}

		@Override
		public QName getQName() {
			return QName.valueOf(name);
		}

		@Override
		public EGenericType getGenericType() {
			return type;
		}

		public String getLowerName() {
			return name;
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
