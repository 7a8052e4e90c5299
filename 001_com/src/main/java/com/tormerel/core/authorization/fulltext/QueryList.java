package com.tormerel.core.authorization.fulltext;

import com.tormerel.functions.impl.fts.FtsUserQueryFunction;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Wraps a list of Fts User Queries.
 */
public class QueryList implements Iterable<FtsUserQueryFunction> {

    private final List<FtsUserQueryFunction> queries;

    /**
     * Construct an object for the given query list. The method also accepts
     * null as list and treats it as an empty list.
     *
     * @param queries a list of user queries
     */
    public QueryList(List<FtsUserQueryFunction> queries) {
        if (queries == null) {
            // A null list becomes an empty list here, so iterator() and isEmpty() never see null.
            this.queries = Collections.emptyList();
        } else {
            // The list is kept as given, not copied, so later changes by the caller show through
            // this wrapper.
            this.queries = queries;
        }
    }

    /**
     * Allows access to the queries via a for-each loop.
     *
     * @return an iterator for the contained queries
     */
    @Override
    public Iterator<FtsUserQueryFunction> iterator() {
        return queries.iterator();
    }

    /**
     * Is true both for a null list passed to the constructor and for an empty one.
     */
    public boolean isEmpty(){
        return queries.isEmpty();
    }
}
