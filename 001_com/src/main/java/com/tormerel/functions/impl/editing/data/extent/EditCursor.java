/*
 * Wraps another cursor and passes table, reset, navigation and size through to it, but hands out
 * each current row as an EditRow that lays the edit source's type-checked values over the wrapped
 * row. A null wrapped cursor behaves as empty: no table, no next row, size zero and a null current
 * row.
 */
package com.tormerel.functions.impl.editing.data.extent;

import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;

/**
 * A cursor to wrap another one and produce {@link EditRow} based data rows.
 */
public class EditCursor implements Cursor {

	private final Cursor cursor;
	private final FeatureEdit<?> editSource;
	
	public EditCursor(Cursor source, FeatureEdit<?> editSource) {
		this.cursor = source;
		this.editSource = editSource;
	}

	@Override
	public DataSet getTable() {
		return cursor == null ? null : cursor.getTable();
	}

	public EditRow toEditRow() {
		if(cursor == null) {
			return null;
		} else {
			// A new EditRow is built on each call, so it reflects the edit source's values at that
			// moment.
			return new EditRow(this.editSource.getTypeCheckedValues(), this.cursor.getCurrent());
		}
	}

	@Override
	public void reset() {
		if(cursor == null) {
			return;
		} else {
			cursor.reset();
		}
	}

	@Override
	public boolean next2() {
		return cursor == null ? false : cursor.next2();
	}

	@Override
	public int size2() {
		return cursor == null ? 0 : cursor.size2();
	}

	@Override
	public DataRow getCurrent() {
		return toEditRow();
	}

}
