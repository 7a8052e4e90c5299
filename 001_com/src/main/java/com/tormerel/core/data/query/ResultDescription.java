/*
 * Carries the options of one query result: the row limit, the sort orders, the distinct and
 * fetch-all flags, the lookup columns and a primary column index that is also passed to
 * NumberParser. create is the usual entry point and seeds the row limit from QueryLimits, while
 * forColumn also adds one column's lookup and sort. QueryDataSet reads getMaxRows for the
 * statement limit, getSorts for ORDER BY and parseDouble for floating values.
 */
package com.tormerel.core.data.query;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.SortOrder;
import com.tormerel.core.data.ValueFormatter;
import com.tormerel.core.util.NumberParser;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResultDescription {


	/**
	 * maxRows is null until setMaxRows runs. create always sets it, but the protected constructor
	 * alone leaves it null.
	 */
	private BigInteger					maxRows;
	private SortOrder[]					sorts;
	private int							primaryColumnIndex;
	private boolean						distinct;
	private boolean						fetchAll;
	private List<DataColumn>			lookupColumns	= new ArrayList<DataColumn>();

	protected ResultDescription() {
		super();
	}


	public void setSorts(SortOrder[] sorts) {
		// A null argument is ignored, which keeps any earlier sorts.
		if (sorts == null) {
			return;
		}
		this.sorts = sorts;
	}


	public SortOrder[] getSorts() {
		return this.sorts;
	}


	public void setSort(SortOrder sort) {
		if (sort == null) {
			return;
		}
		this.sorts = new SortOrder[] { sort };
	}


	/**
	 * Unlike setSort, a null argument clears the sorts, so the results come unsorted.
	 */
	public void setSortOrder(SortOrder sort) {
		this.sorts = sort == null ? null : new SortOrder[] { sort };
	}


	public SortOrder getFirstSort() {
		// Returns null when sorts are unset or the array is empty.
		if (sorts != null && sorts.length > 0) {
			return sorts[0];
		}
		return null;
	}


	public void addLookupColumns(List<? extends DataColumn> fields) {
		if (fields == null) {
			return;
		}
		for (DataColumn field : fields) {
			// Only columns whose domain is a ValueFormatter are kept, and a null list adds
			// nothing.
			if (field.getDomain() instanceof ValueFormatter) {
				this.lookupColumns.add(field);
			}
		}
	}


	public void setDistinct() {
		// distinct and fetchAll can only be switched on, since no method clears them.
		this.distinct = true;
	}


	public boolean isDistinct() {
		return this.distinct;
	}


	public void setFetchAll() {
		this.fetchAll = true;
	}


	public boolean isFetchAll() {
		return this.fetchAll;
	}


	public List<DataColumn> getLookupColumns() {
		// The live list is returned, so a caller that adds to it changes this description.
		return this.lookupColumns;
	}


	public void setMaxRows(int maxRows) {
		this.maxRows = BigInteger.valueOf(maxRows);
	}


	public BigInteger getMaxRows() {
		return this.maxRows;
	}


	/**
	 * The row limit as a number of records; without a limit, Integer.MAX_VALUE.
	 */
	public int getMaxRecords() {
		return this.maxRows != null ? this.maxRows.intValue() : Integer.MAX_VALUE;
	}


	public void setPrimaryColumnIndex(int primaryColumnIndex) {
		this.primaryColumnIndex = primaryColumnIndex;
	}


	/**
	 * @return the primaryColumnIndex
	 */
	public int getPrimaryColumnIndex() {
		return this.primaryColumnIndex;
	}


	public Double parseDouble(String value) {
		// The primary column index is passed as NumberParser's second argument, and parseString
		// does the same.
		return NumberParser.parseDouble(value, getPrimaryColumnIndex());
	}


	public String parseString(String value) {
		return NumberParser.parseString(value, getPrimaryColumnIndex());
	}


	public static ResultDescription forColumn(DataColumn col) {
		ResultDescription description = ResultDescription.create();
		// A null column gives a description with only the default row limit.
		if (col != null) {
			description.addLookupColumns(Arrays.asList(col));
			description.setSort(SortOrder.forColumn(col));
		}

		return description;
	}


	public static ResultDescription create() {
		ResultDescription desc = new ResultDescription();
		desc.setMaxRows(QueryLimits.getMaxListValueCount());
		return desc;
	}


	@Override
	public String toString() {
		// Only the row limit appears; sorts and flags are not shown.
		return "ResultDescription [" + (this.maxRows != null ? "maxRows=" + this.maxRows : "") + "]";
	}

}
