/*
 * Defines the row cursor protocol: reset goes to the first row, getCurrent reads it, and next2
 * moves on and returns false at the end. Emptiness defaults to a zero size, and a cursor reports
 * no error unless it overrides hasError and getError.
 */
package com.tormerel.core.data.cursor;

import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.querying.join.JoinKey;

abstract public interface Cursor {
	
	abstract public DataSet getTable();
	
	abstract public void reset();
	
	abstract public boolean next2();

	abstract public DataRow getCurrent();
	
	public int size2();
	
	public default boolean isEmpty2(){
		return size2() == 0;
	}
	
	public default boolean hasError() {
		return false;
	}

	public default UncheckedException getError() {
		return null;
	}

	public default JoinKey getQueryInfo() {
		return null;
	}
}
