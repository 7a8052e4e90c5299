package com.tormerel.functions.lookup;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.impl.AbstractQueryFunction;

/**
 * A resource that a configured record set selects from.
 */
public interface SelectableResource extends ApplicationLayer {
	
	/**
	 * Runs the query against this resource and returns a cursor over the result.
	 */
	Cursor select(AbstractQueryFunction<?> query);
	
	Object getResource();
	
	void track();
}
