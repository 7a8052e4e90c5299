package com.tormerel.functions.impl.jdbc;

import com.tormerel.functions.impl.jdbc.table.TableInfo;

import java.util.ArrayList;

/**
 * A schema within one catalog, plus the tables added to it. Placeholder names mark schemas that
 * are not physical.
 */
public class Schema {
	protected static final String DEFAULT_SCHEMA_NAME = "syn_schema_default";
	protected static final String UNKNOWN_SCHEMA_NAME= "syn_schema_unknown";
	private final String name;
	private final ArrayList<TableInfo> tables = new ArrayList<TableInfo>();
	private final Catalog catalog;

	Schema(Catalog catalog, String name) {
		this.catalog = catalog;
		this.name = name;
	}

	public String getName() {
		return isNamed() ? name : "";
	}

	/**
	 * @return the schema name, prefixed with the catalog name if the catalog is named
	 */
	public String getQualifiedName() {
		if (!isNamed()) return "";
		// Catalog "sales", separator "." and schema "dbo" give "sales.dbo"; an unnamed catalog
		// gives just "dbo".
		return catalog.isNamed() 
			? catalog.getName() + catalog.getSettings().getCatalogSeparator() + getName() 
			: getName();
	}

	/**
	 * @return {@code true} if {@code this} schema is a physical database schema
	 * @see #DEFAULT_SCHEMA_NAME
	 */
	boolean isNamed() {
		// Identity comparison, so only the constant instances themselves mark a placeholder.
		return name != DEFAULT_SCHEMA_NAME && name != UNKNOWN_SCHEMA_NAME;
	}

	TableInfo findTable(String tableName) {
		for (TableInfo ti : tables) {
			if (ti.getName().equals(tableName)) {
				return ti;
			}
		}
		return null;
	}

	public Catalog getCatalog() {
		return catalog;
	}

	public void addTable(TableInfo tableInfo) {
		tables.add(tableInfo);
	}

	@Override
	public String toString() {
		// Raw name, placeholder included.
		return name;
	}

}
