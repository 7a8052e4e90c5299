/*
 * Immutable holder for a catalog, schema and table name; toString gives only the table part,
 * without the other two.
 */
package com.tormerel.core.data.connect;

public class TableName {

  private final String table;
  private final String catalog;
  private final String schema;

  TableName(String catalog, String schema, String table) {
    this.table = table;
    this.schema = schema;
    this.catalog = catalog;
  }

  public String getSchema() {
    return schema;
  }

  public String getTable() {
    return table;
  }

  public String getCatalog() {
    return catalog;
  }

  @Override
  public String toString() {
    return getTable();
  }
}
