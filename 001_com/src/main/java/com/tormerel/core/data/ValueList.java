/*
 * Holds the distinct values of one column as a cursor of single-value rows, for use as the value
 * list of a field. Factory methods build the rows from strings (or cell values) and store a sort
 * order, and the first reset sorts, removes null and repeated values, then drops the order so
 * later resets keep the current row order. Lists built by the factories start pending, and only a
 * pending list can be narrowed by filter through a subtype-based coded value domain. A stored
 * error makes reset and size2 throw it, and setLimit caps the reported size without removing any
 * row.
 */
package com.tormerel.core.data;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.QueryRow;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.lookup.ConfigLookup;
import com.tormerel.functions.featurevalues.CellValue;
import com.tormerel.functions.geoserver.agsrest.map.domain.SubtypeDomain;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.userqueries.fields.SearchFieldFunction;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

@Cached(type=Cached.CacheType.APPLI_SHORT, name="Value Lists")
public class ValueList implements Cursor, Cloneable {

	private final SingleColumnSet table;
	private final ArrayList<DataRow> rows;
	private SortOrder comparator;
	private int position;
	private BigInteger limit;
	private boolean pending;
	private UncheckedException error;

	/**
	 * Builds a filtered list from base: null values in base are dropped, the rest become strings
	 * and are passed through the chosen domain, and its converted list replaces them only when it
	 * is not void. The base's sort order is carried over so the first reset sorts the new rows,
	 * and pending stays false, so a later filter call returns this list unchanged.
	 */
	private ValueList(DataColumn col, ValueList base, Filter2 filter) {
		table = new SingleColumnSet(col);

		// a subtype domain may supply a domain specific to the filter
		DataColumn c = base.table.getColumns().get(0); 
		CodedValueDomain dom = col.getDomain();
		if (dom instanceof SubtypeDomain) {
			CodedValueDomain d = ((SubtypeDomain) dom).getDomainForFilter(filter);
			if (d != null)
				dom = d;
		}

		List<String> sourceValues = new ArrayList<>(base.getRows().size());
		for (DataRow r : base.getRows()) {
			Object v = r.getValue(c);
			if (v != null) sourceValues.add(String.valueOf(v));
		}

		List<String> mappedValues = dom.convertValues(sourceValues);
		if (!Objects.isVoid(mappedValues)) sourceValues = mappedValues;
		rows = new ArrayList<>(sourceValues.size());
		for(String v : sourceValues) {
			rows.add(new QueryRow(table, new Object[] {v}, null));
		}

		this.comparator = base.comparator;
	}

	/**
	 * Pairs each unique value with the cell value at the same position; create only calls this
	 * when both sizes match. The table is assigned first because rowFor reads it through getTable.
	 */
	private ValueList(DataColumn col, String[] uniqueValues, List<CellValue> cellValues, SortOrder comparator) {
		table = new SingleColumnSet(col);
		assert uniqueValues.length == cellValues.size();
		int i = 0;
		rows = new ArrayList<>(uniqueValues.length);
		for (CellValue cv : cellValues) {
			DataRow row = rowFor(uniqueValues[i], cv);
			if (row != null) rows.add(row);
			i++;
		}
		this.comparator = comparator;

		pending = true;
	}

	/**
	 * The table is set before the loop because lookupRow, and any override of it, builds rows
	 * against getTable. Null rows from an override are skipped.
	 */
	protected ValueList(DataColumn col, String[] uniqueValues, SortOrder comparator) {
		table = new SingleColumnSet(col);
		rows = new ArrayList<>(uniqueValues.length);
		for (String uv : uniqueValues) {
			DataRow row = lookupRow(uv);
			if (row != null) rows.add(row);
		}
		this.comparator = comparator;

		pending = true;
	}

	/**
	 * Makes a new row list holding the same row objects, table and state, with the position back
	 * at 0. A null original gives an empty list with no table.
	 */
	protected ValueList(ValueList original) {
		if (original == null) {
			table = null;
			rows = new ArrayList<>();
		}
		else {
			table = original.table;
			rows = new ArrayList<>(original.rows);
			this.comparator = original.comparator;
			pending = original.pending;
			limit = original.limit;
			error = original.error;
		}
	}

	public static ValueList forColumn(DataColumn col) {
		return new ValueList(col, new String[0], null);
	}

	public static ValueList empty() {
		return new ValueList(null, new String[0], null);
	}

	/**
	 * The error is thrown by the next reset or size2, so the empty list is never read.
	 */
	public static ValueList withError(DataColumn col, UncheckedException error) {
		ValueList vl = forColumn(col);
		vl.error = error;
		return vl;
	}

	public static ValueList forValues(DataColumn col, String[] uniqueValues, SortOrder comparator) {
		return create(col, uniqueValues, null, comparator);
	}

	public static ValueList forValuesOf(DataColumn newCol, ValueList valueList, SortOrder comparator) {
		return forValues(newCol, valueStrings(newCol, valueList), comparator);
	}

	private static String[] valueStrings(DataColumn col, ValueList vl) {
		return vl.getRows().stream().map(stringifier(col)).toArray(String[]::new);
	}

	private static Function<? super DataRow, ? extends String> stringifier(DataColumn col) {
		return row -> String.valueOf(row.getValue(col));
	}

	/**
	 * DATE columns always get a DateValueList. Cell values are used only when they match the
	 * values one to one; for example 3 values with 2 cell values fall back to rows without cell
	 * values.
	 */
	public static ValueList create(DataColumn col, String[] uniqueValues, List<CellValue> cellValues, SortOrder comparator) {
		if (col != null && col.getType() == EGenericType.DATE)
			return new DateValueList(col, uniqueValues, comparator);
		if (cellValues == null || cellValues.size() != uniqueValues.length)
			return new ValueList(col, uniqueValues, comparator);
		else 
			return new ValueList(col, uniqueValues, cellValues, comparator);
	}


	@Deprecated // - in favour of {@link #create(DataColumn, String[], List, SortOrder)}.
	public static ValueList forStrings(DataColumn col, String[] uniqueStrings) {
		if (col != null && col.getType() == EGenericType.DATE)
			return new DateValueList(col, uniqueStrings, null);
		else 
			return new ValueList(col, uniqueStrings, null);
	}

	public void clearPending() {
		pending = false;
	}

	/** 
	 * Creates the row for the given unique value; subclasses may override. */
	@Deprecated
	protected DataRow lookupRow(String uniqueString) {
		return rowFor(uniqueString, null);
	}

	private QueryRow rowFor(String uniqueString, CellValue cellValue) {
		return new QueryRow(getTable(), new Object[] {uniqueString}, null,
				cellValue == null ? null : new CellValue[] {cellValue});
	}

	protected List<DataRow> getRows() {
		return rows;
	}

	protected void addFirst(DataRow row) {
		getRows().add(0, row);
	}

	/**
	 * Adds each non-null row of otherValues whose value is not yet in this list, comparing by
	 * equals on the other list's column. The continue inside the do-while still runs next2, so
	 * null rows are skipped without ending the loop. otherValues is left on its last row.
	 */
	public void mergeFrom(ValueList otherValues) {
		if (otherValues.isEmpty2()) return;

		DataColumn c = otherValues.getTable().getColumns().get(0);
		otherValues.reset();
		do {
			DataRow r = otherValues.getCurrent();
			Object v = r.getValue(c);
			if (v == null) continue;
			boolean exists = false;
			for (DataRow ownr : getRows()) {
				exists = v.equals(ownr.getValue(c));
				if (exists) break; 
			}
			if (!exists)
				getRows().add(r);
		} while (otherValues.next2());

	}

	/**
	 * Returns base unchanged when it is no longer pending or the column's domain is missing or not
	 * subtype-based. For a search field with a config lookup and a boolean condition, a copy of
	 * the condition with its values cleared is handed to the search field instead. A null base
	 * gives an empty pending list, and a null filter would fail on the search-field branch.
	 */
	public static ValueList filter(DataColumn col, ValueList base, Filter2 filter) {
		if (base == null) return forColumn(col);
		if (!base.pending) return base;

		CodedValueDomain dom = col.getDomain();
		if (dom == null || !dom.isSubtypeBased()) return base;

		if (col instanceof SearchFieldFunction) {
			SearchFieldFunction searchField = (SearchFieldFunction) col;
			if (!filter.isEmpty() && filter.getCondition() instanceof BooleanExpression && searchField.getLookup() instanceof ConfigLookup) {
				Condition cond = filter.getCondition().deepCopy();
				cond.clearValues();
				return searchField.filterBy(new ConditionFilter(cond));
			}
		}

		return new ValueList(col, base, filter);
	}

	@Override
	public DataSet getTable() {
		return table;
	}

	@Override
	public DataRow getCurrent() {
		return getRows().get(position);
	}

	public void removeCurrent() {
		getRows().remove(position);
		if (position >= 0) position--;
	}

	@Override
	public void reset() {
		throwIfError();
		position = 0;
		sortAndDedupe();
	}

	/**
	 * Only runs while a sort order is set. Removal compares each value with the one kept just
	 * before it, so only neighbouring repeats are dropped: after sorting [b, a, b] to [a, b, b]
	 * one b is removed. If sorting fails the unsorted rows are kept and only neighbouring repeats
	 * go.
	 */
	private synchronized void sortAndDedupe() {
		if (comparator == null) return;

		try {
			Collections.sort(getRows(), comparator);
		}
		catch (Exception e) {
			ThrowableUtil.create("Unique values cannot be sorted. Comparator: " + comparator + ". Working with the unsorted ones", e).log();
		}
		Iterator<DataRow> rows = getRows().iterator();
		Object lastValue = null;
		DataColumn c = getTable().getColumns().get(0);
		while (rows.hasNext()) {
			DataRow n = rows.next();
			Object v = n.getValue(c);
			if (v == null || v.equals(lastValue)) rows.remove();
			else lastValue = v;
		}
		comparator = null; // mark as sorted
	}

	@Override
	public boolean next2() {
		position++;
		if (position < size2()) return true;
		position--;
		return false;
	}

	@Override
	public boolean isEmpty2() {
		if (getRows().isEmpty())
			return true;
		return allVoid();
	}

	private boolean allVoid() {
		DataColumn c = getTable().getColumns().get(0);
		for (DataRow r : getRows()) {
			if (!Objects.isVoid(r.getValue(c)))
				return false;
		}
		return true;
	}

	@Override
	public int size2() {
		throwIfError();
		int actualSize = getRows().size();
		if (limit == null) return actualSize;
		int limit = this.limit.intValue();
		return limit < actualSize ? limit : actualSize;
	}

	/**
	 * Negative limits are ignored and the old limit stays; null removes the limit.
	 */
	public void setLimit(BigInteger limit) {
		if(limit != null){
			if((limit.intValue()) < 0) return;
		}
		this.limit = limit;
	}

	public ValueList copy() {
		return new ValueList(this);
	}

	@Override
	public boolean hasError() {
		return error != null;
	}

	private void throwIfError() {
		if (error != null) throw error;
	}

	@Override
	public String toString() {
		return getRows().toString();
	}

	@Override
	public UncheckedException getError() {
		return error;
	}

	@Override
	public Object clone() throws CloneNotSupportedException { return copy(); }
}
