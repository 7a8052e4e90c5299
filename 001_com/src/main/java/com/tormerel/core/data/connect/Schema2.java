/*
 * Groups the tables found under one schema of a DatabaseCatalog and builds its display name. Two
 * sentinel names mark the default and unknown schema, and for them both name getters return an
 * empty string.
 */
package com.tormerel.core.data.connect;

import java.util.ArrayList;

public class Schema2 {

  static final String DEFAULT_SCHEMA = "syn_schema_default";
  static final String UNKNOWN_SCHEMA = "syn_schema_unknown";

  private final String name;
  private final ArrayList<Table2> tables = new ArrayList<Table2>();
  private final DatabaseCatalog catalog;

  Schema2(DatabaseCatalog catalog, String schemaName) {
    this.catalog = catalog;
    this.name = schemaName;
  }

  public String getName() {
    if (!isNamed()) {
      return "";
    }
    return name;
  }

  /**
   * Puts the catalog name and the provider's catalog separator in front when the catalog is named,
   * e.g. "sales" + "." + "dbo" gives "sales.dbo".
   */
  public String getQualifiedName() {
    if (!isNamed()) {
      return "";
    }
    if (catalog.isNamed()) {
      return catalog.getName() + catalog.getProvider().getCatalogSeparator() + getName();
    }
    return getName();
  }

  boolean isNamed() {
    return name != DEFAULT_SCHEMA && name != UNKNOWN_SCHEMA;
  }

  /**
   * Linear, case-sensitive search that returns the first table with that name, or null; addTable
   * does not reject duplicates.
   */
  Table2 findTable(String tableName) {
    for (Table2 table : tables) {
      if (table.getName().equals(tableName)) {
        return table;
      }
    }
    return null;
  }

  public DatabaseCatalog getCatalog() {
    return catalog;
  }

  void addTable(Table2 table) {
    tables.add(table);
  }

  @Override
  public String toString() {
    return name;
  }
}
