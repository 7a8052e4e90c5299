/*
 * Tells whether any record of a selection container carries a column named after the
 * identity-field parameter in its alternate identifier.
 */
package com.tormerel.functions.selection2;

import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.RecordSetView;

import java.util.function.Predicate;

public class SelectionColumnChecker<R extends RecordSetView<AbstractQueryResult>> {
    /**
     * Stops at the first match and returns false for a container with no records.
     */
    public boolean hasRecordWithColumn(SelectionContainer<R> c) {
        return c.getAllRecords().stream().anyMatch(columnPresentPredicate());
    }

    private Predicate<R> columnPresentPredicate() {
        return r -> r.getAlternateIdentifier().getColumn(ParameterColumn.IDENTITY_FIELD.getName()) != null;
    }
}
