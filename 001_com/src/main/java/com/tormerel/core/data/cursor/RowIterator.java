/*
 * Adds helper operations to row cursors, each of which first checks isEmpty2, then calls reset and
 * walks the rows with a do-while, since getCurrent is valid right after reset. Every helper
 * therefore moves the cursor, leaving it on the last visited row.
 */
package com.tormerel.core.data.cursor;

import com.tormerel.core.data.DataRow;
import com.tormerel.core.util.ThrowableUtil;

import java.util.Comparator;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;

public interface RowIterator<T extends DataRow> extends Cursor {
	
	@Override
	abstract T getCurrent();
	
	public default void forEachRow(Consumer<? super T> action) {
		if(isEmpty2()) return;
		
		reset();
		do {
			action.accept(getCurrent());
		} while (next2());
	}

	/**
	 * Returns true for an empty cursor and stops at the first failing row.
	 */
	public default boolean allMatch(Predicate<? super T> judgement) {
		if(isEmpty2()) return true;

		reset();
		do {
			if(!judgement.test(getCurrent())) return false;
		} while (next2());
		return true;
	}
	
	/**
	 * Ties keep the earlier row, because a candidate replaces the minimum only when strictly
	 * smaller; for values 3, 1, 1 the second row is returned.
	 */
	public default Optional<T> min(Comparator<? super T> comparator) {
		if(isEmpty2()) return Optional.empty();

		reset();
		T min = getCurrent();
		while (next2()) {
			T candidate = getCurrent();
			if (comparator.compare(candidate, min) < 0) min = candidate;
		}
		return Optional.of(min);
	}

	/**
	 * Throws instead of returning null when the cursor is empty, and resets the cursor as a side
	 * effect.
	 */
	public default T first() {
		if(isEmpty2()) throw ThrowableUtil.create("Can not get first row from iterator because it is empty.");
		reset();
		return getCurrent();
	}
}
