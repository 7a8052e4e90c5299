package com.tormerel.functions.geoserver.agsrest.domains;

import com.tormerel.core.data.ColumnDescriptor;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.data.Row;
import com.tormerel.core.data.ValueRow;

import java.util.Arrays;
import java.util.Collection;

/**
 * A query result over a fixed list of domain value strings, which may be sorted. current maps the
 * value at the cursor through the owner's resolveCode to produce its code.
 */
public class ValueCursor extends QueryResult {
	private final ServiceBase owner;
	private String[] values;
	private int index;

	protected ValueCursor(ServiceBase owner, Collection<String> values, boolean sort) {
		// The base result receives the values in collection order plus a sort descriptor. This
		// class keeps its own copy, which it sorts separately.
		super(owner.getFieldName(), values.toArray(new String[values.size()]), sort ? ColumnDescriptor.sortedBy(owner.getFieldName()) : null);
		this.owner = owner;
		this.values = values.toArray(new String[0]);
		if (sort) {
			Arrays.sort(this.values);
		}
		// Starts at the first value, with index 0 and the base cursor reset.
		reset();
	}

	@Override
	protected Row createValue(String id) {
		return new ValueRow(id);
	}

	public Row current() {
		// Reads the current row's value and returns a new row holding the code the owner resolves
		// for it.
		return new ValueRow(owner.resolveCode((String) getCurrentRow().resolveValue(null)));
	}

	protected ServiceBase getOwner() {
		return owner;
	}

	@Override
	public void reset() {
		index = 0;
		super.reset();
	}

	// Drops the value at the cursor index from the remaining values and returns the current row
	protected Row removeCurrent() {
		// An empty cursor has nothing to remove. For example, with values [a,b,c] and index 1, the
		// array becomes [a,c], index drops to 0, and the row that was current is returned.
		if (values.length == 0)
			return null;
		Row value = getCurrentRow();
		String[] replacement = new String[values.length - 1];
		boolean pack = false;
		for (int i = 0; i < replacement.length; i++) {
			if (i == index)
				pack = true;
			replacement[i] = values[i + (pack ? 1 : 0)];
		}
		values = replacement;
		if (value != null && index > 0)
			index--;
		return value;
	}
}
