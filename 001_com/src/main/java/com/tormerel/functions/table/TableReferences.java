/*
 * Creates handles for relational tables keyed by descriptors from TableLabels, and registers a new
 * table built from the config when the handle has none yet.
 */
package com.tormerel.functions.table;

import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.core.application.ManagedHandle;
import com.tormerel.core.config.project.DBCONNECT_Config;
import com.tormerel.core.config.project.TABLE_Config;

public final class TableReferences {

    private TableReferences(){
    }

    /**
     * The descriptor combines table name, URL, user and archiving settings, so configs differing
     * in any of these get different descriptors.
     */
    public static ApplicationHandle<RelationalTable> getTableReference(TABLE_Config tableConfig){
        DBCONNECT_Config dbConfig = (DBCONNECT_Config) tableConfig.getRef_Dbconnect();
        String type = tableConfig.getTechnical_Name();
        final String id = TableLabels.describe(dbConfig, type, tableConfig);
        final ManagedHandle<RelationalTable> handle = newReference(id);

        // create the table if not yet registered
        if (handle.getApplication() == null) {
            handle.register(TableFactory.create(tableConfig));
        }
        return handle;
    }

    /**
     * Builds a handle for an existing descriptor without creating a table; SessionTable uses it to
     * refresh an out-of-date reference.
     */
    public static ApplicationHandle<RelationalTable> getReference(Object referableDescriptor) {
        return newReference(referableDescriptor);
    }

    public static TableReference newReference(Object descriptor) {
        return new TableReference(descriptor);
    }
}
