/*
 * Holds the joined records produced by one join and lets callers step through them as a row
 * iterator. Every member is given the same MergedData, which describes the combined columns of
 * both input datasets. If the first dataset is already a MergedData, the second dataset is
 * appended to it instead of wrapping it again. The shared instance is also returned as the
 * iterator's table.
 */
package com.tormerel.functions.impl.querying.join.source;

import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.cursor.RowIterator;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.querying.join.JoinKey;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class JoinedSourceGroup<T extends JoinedDataSource> implements RowIterator<T> {

	/**
	 * Shared with MergedData for join debug output.
	 */
	static Logger logger = Logs.JDBC;

	private final MergedData merged;

	private final ArrayList<T> members;

	/**
	 * Starts before the first member, so next2 must return true before getCurrent is called.
	 */
	private int index = -1;

	private JoinKey owner;

	/**
	 * When chaining joins, the same MergedData instance is extended in place, so earlier groups
	 * built on it also see the added part.
	 */
	public JoinedSourceGroup(final DataSet one, final DataSet two) {
		// To support concatenation
		if (one instanceof MergedData) {
			final MergedData m = (MergedData) one;
			m.addPart(two);
			this.merged = m;
		} else {
			this.merged = new MergedData(one, two);
		}

		members = new ArrayList<>();
	}

	/**
	 * Wiring the mapper here is what makes a member usable; a JoinedDataSource not added through
	 * this method has no mapper.
	 */
	public void addMember(final T mem) {
		members.add(mem);
		mem.setMapper(merged);
	}

	public final MergedData getMerged() {
		return merged;
	}

	public final T getCurrent3() {
		return members.get(index);
	}

	@Override
	public final void reset() {
		// After reset the current member is the first one without calling next2; a following next2
		// moves to the second.
		index = 0;
	}

	/**
	 * With three members, successive calls from the start move index to 0, 1 and 2 and return
	 * true, then to 3 and return false.
	 */
	@Override
	public final boolean next2() {
		index++;
		return index < members.size();
	}

	@Override
	public final int size2() {
		return members.size();
	}

	public void setOwner(JoinKey joinKey) {
		this.owner = joinKey;
	}

	@Override
	public JoinKey getQueryInfo() {
		return owner;
	}

	@Override
	public T getCurrent() {
		return getCurrent3();
	}

	@Override
	public DataSet getTable() {
		return getMerged();
	}

}
