/*
 * Handle type for relational tables, passing the given descriptor and RelationalTable.class to
 * ManagedReference.
 */
package com.tormerel.functions.table;

import com.tormerel.core.application.ManagedReference;

/**
 * A reference to a relational table
 */
public class TableReference extends ManagedReference<RelationalTable> {

    private static final long serialVersionUID = -1443110980704483157L;

    public TableReference(Object reference) {
        super(reference, RelationalTable.class);
    }

}
