package com.tormerel.functions.impl.tabular.table.column;

import com.tormerel.core.data.DataColumn;

/**
 * Column of a table view built in memory (e.g. the list of web sessions); the column properties
 * are those of a {@link DataColumn}.
 */
public interface TableColumn extends DataColumn {

}
