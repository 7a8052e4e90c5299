package com.tormerel.functions.impl.tabular.table.column;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.tristate.TriState;

/**
 * Column of a table view built in memory (e.g. the list of web sessions); the column properties
 * are those of a {@link DataColumn}.
 */
public interface TableColumn extends DataColumn {

  /**
   * @return the column name in lower case: the attribute name of the column in exported XML
   */
  String getLowerName();

  /**
   * @return whether the column is a category (grouping) column
   */
  TriState getCategory();

  /**
   * @return whether every line has a value in this column
   */
  boolean isRequired();

}
