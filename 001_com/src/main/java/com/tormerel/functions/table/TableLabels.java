/*
 * Builds the text that identifies a table config, which TableReferences uses as the descriptor for
 * the table's handle. For table ROADS, URL u, user scott and archiving on with column END_DATE it
 * gives "ROADS - URL u - user scott - isArchived true - gdbColName END_DATE". The user part is
 * left out when Objects.isVoid holds for it, and the archiving parts are left out when there is no
 * archiving config.
 */
package com.tormerel.functions.table;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.DBCONNECT_Config;
import com.tormerel.core.config.project.TABLE_Config;

import org.apache.commons.lang3.StringUtils;

public class TableLabels {

    private static final String GDB_COL_LABEL = " - gdbColName ";
    private static final String ARCHIVED_LABEL = " - isArchived ";
    private static final String USER_LABEL = " - user ";
    private static final String URL_LABEL = " - URL ";

    private TableLabels() {
    }

    public static String describe(DBCONNECT_Config dbConfig, String tableName, TABLE_Config tableConfig) {
        StringBuilder sb = new StringBuilder(tableName)
                .append(URL_LABEL).append(dbConfig.getUrl());
        if (!Objects.isVoid(dbConfig.getUsrname())) {
            sb.append(USER_LABEL).append(dbConfig.getUsrname());
        }
        if(tableConfig != null && tableConfig.getESRI_ARCHIVING() != null) {
            sb.append(ARCHIVED_LABEL).append(tableConfig.getESRI_ARCHIVING().isIs_Archived());
            if(StringUtils.isNotBlank(tableConfig.getESRI_ARCHIVING().getName_Of_The_Gdb_To_Date())){
                sb.append(GDB_COL_LABEL).append(tableConfig.getESRI_ARCHIVING().getName_Of_The_Gdb_To_Date());
            }
        }
        return sb.toString();
    }
}
