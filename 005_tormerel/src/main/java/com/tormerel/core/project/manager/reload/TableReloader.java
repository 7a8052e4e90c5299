/*
 * Reloads each table configured in a project by loading it through the loader that TableLoaders
 * picks for its config and initializing the result, writing one progress line per table.
 */
package com.tormerel.core.project.manager.reload;

import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.data.table.access.recordset.TableLoaders;
import com.tormerel.functions.data.table.access.recordset.TableRecordSet;

class TableReloader implements ServiceReloader {

	private TableReloader() {
	}

	public static void reloadTables(Project project, ProgressLog log) {
		for (TABLE_Config config : project.getConfigs(TABLE_Config.class)) {
			reloadTable(config, log);
		}
	}

	private static void reloadTable(TABLE_Config config, ProgressLog log) {
		TableRecordSet table = null;
		try {
			// The loaded object is cast to TableRecordSet; a ClassCastException is caught below as
			// a failure of this table only.
			table = (TableRecordSet) TableLoaders.forConfig(config).load();
			table.initialize();
			log.add("table " + table.toString());
		} catch (Exception e) {
			// Named by its config when loading failed before table was assigned, otherwise by the
			// table's identifier; errors go to the JDBC log rather than the config log.
			String tableId = table == null ? config.toString() : String.valueOf(table.getIdentifier());
			ThrowableUtil.logError(Logs.JDBC, "Failed to reload the table " + tableId, e);
			log.add(String.format("table %s ... failed", tableId));
		}
	}
}
