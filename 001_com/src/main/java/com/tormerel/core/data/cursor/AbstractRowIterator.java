/*
 * Gives a cursor over a fixed list of rows, where a null list behaves as empty. reset moves to the
 * first row and next2 advances until the end, where the index stays on the last row. The list is
 * shared with the caller, and setCurrent writes straight into it.
 */
package com.tormerel.core.data.cursor;

import com.tormerel.core.data.DataRow;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.commons.lang3.Validate;

public abstract class AbstractRowIterator<T extends DataRow> implements RowIterator<T> {
	
	private final List<T> rows;
	private int index; 
	
	protected AbstractRowIterator(List<T> rows) {
		this.rows = rows;
	}
	
	/**
	 * Returns a new list and leaves the rows and the position untouched.
	 */
	protected List<T> filterRows(Predicate<? super T> condition) {
		if (rows == null) return new ArrayList<>();
		return rows.stream().filter(condition).collect(Collectors.toList());
	}

	@Override
	public final void reset() {
		index = 0;
	}

	@Override
	public final boolean next2() {
		if (rows == null) return false;
		index++;
		if (index < size2()) return true;
		index--;
		return false;
	}

	@Override
	public final T getCurrent() {
		if(isEmpty2()) return null;
		return rows.get(index);
	}
	
	/**
	 * Replaces the row at the current position in the shared list, so the list must accept set.
	 */
	public final void setCurrent(T row) {
		rows.set(index, row);
	}
	
	@Override
	public final int size2() {
		if (rows == null) return 0;
		return rows.size();
	}
	
	/**
	 * Reads by absolute index and does not move the cursor; a null list fails the Validate check.
	 */
	public final T getRow(int rowIndex) {
		Validate.notNull(rows, "There are no rows there!");
		return rows.get(rowIndex);
	}
}
