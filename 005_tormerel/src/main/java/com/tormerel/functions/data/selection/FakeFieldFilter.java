package com.tormerel.functions.data.selection;

import com.tormerel.functions.data.DataItem;
import com.tormerel.functions.data.field.fake.FakeFieldSet;
import com.tormerel.functions.impl.querying.result.QueryResult;

import java.util.function.Predicate;

/**
 * Checks whether any record of a selection container carries the fake field column.
 * @see FakeFieldSet
 *
 */
public class FakeFieldFilter<R extends DataItem<QueryResult>> {

    /**
     * True as soon as one record's recordset exposes the default fake field column; false for an
     * empty container.
     */
    public boolean hasFieldMatch(SelectionContainer<R> container) {
        return container.getAllRecords().stream().anyMatch(fakeColumnPredicate());
    }

    private Predicate<R> fakeColumnPredicate() {
        return rec -> {
            final String name = FakeFieldSet.DEFAULT.getFieldName();
            return rec.getRecordset().getColumn(name) != null;
        };
    }
}
