/*
 * Exposes a list of full-text search hits as a row iterator whose owning table is the FtsSource
 * passed at construction, which getFunction and getTable both return.
 */
package com.tormerel.functions.impl.fts;

import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.cursor.AbstractRowIterator;

import java.util.List;

public class FtsResultList extends AbstractRowIterator<FtsSearchResult> {

    private final FtsSource function;

	protected FtsResultList(List<FtsSearchResult> resultList, FtsSource source) {
		super(resultList);
        this.function = source;
	}

    public FtsSource getFunction() {
        return function;
    }

    @Override
	public DataSet getTable() {
		return getFunction();
	}
}
