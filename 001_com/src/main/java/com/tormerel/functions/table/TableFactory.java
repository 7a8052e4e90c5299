/*
 * Chooses the table implementation from a table config. It builds a plain DbTable, or wraps one in
 * ArchivedTable when archiving is configured and switched on, passing the configured end-date
 * column name; a blank name makes ArchivedTable use its default column.
 */
package com.tormerel.functions.table;

import com.tormerel.core.config.project.DBCONNECT_Config;
import com.tormerel.core.config.project.TABLE_Config;

public class TableFactory {

    private TableFactory() {
    }

    public static RelationalTable create(TABLE_Config tableConfig) {
        if(tableConfig.getESRI_ARCHIVING() != null && tableConfig.getESRI_ARCHIVING().isIs_Archived()) {
            DbTable dbTable = new DbTable((DBCONNECT_Config) tableConfig.getRef_Dbconnect(), tableConfig.getTechnical_Name());
            return new ArchivedTable(dbTable, tableConfig.getESRI_ARCHIVING().getName_Of_The_Gdb_To_Date());
        } else {
            return new DbTable((DBCONNECT_Config) tableConfig.getRef_Dbconnect(), tableConfig.getTechnical_Name());
        }
    }

}
