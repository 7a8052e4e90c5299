/*
 * Describes one relational table by querying it once, when the object is built. A COUNT(*) gives
 * the row count, and that result's metadata resolves the catalog, schema and table name. A
 * zero-row SELECT then yields the column descriptions. The resolved schema links the table back to
 * its catalog and database, which getDatabase, getDistinctValues and column quoting all depend on.
 * Each step is traced in a TimedAction that is reported to the JDBC log at the end.
 */
package com.tormerel.core.data.connect;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.SortOrder;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.ResultSetData;
import com.tormerel.core.data.query.sql.IdentifierFormatter;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.filter.Filter2;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.commons.lang.BooleanUtils;
import org.apache.log4j.Logger;

public class Table2 {

  private static final Logger LOG = Logs.JDBC;
  private final Hashtable<String, JdbcColumn> columns;
  private final String name;
  private final String tableName;
  private final Schema2 schema;
  private long rowCount;

  /**
   * Opens its own connection and closes it in the final block whatever the outcome. Any failure is
   * wrapped and rethrown, so a constructed object has passed both the count and the metadata read.
   */
  Table2(JdbcDatabase database, String tableName) {
    // Start
    this.columns = new Hashtable<String, JdbcColumn>();
    this.name = tableName;
    TimedAction action = new TimedAction("comm_app2sql: Table " + tableName, Logs.UTIL);

    // Function implementation
    Connection conn = null;
    try {
      // Connect
      try {
        conn = database.openConnection();
      } finally {
        action.record("Connect to " + database.toString());
      }

      // Runtime values
      ResultSet rs = null;
      // Stays -1 unless the count is read; the finally block below copies it into rowCount.
      long size = -1;
      DatabaseCatalog catalog;
      Schema2 schema;
      String schemaName;

      // Table size
      String sql = "SELECT COUNT(*) FROM " + this.name;
      Statement stmt = conn.createStatement();
      try {
        // For the JET4 dialect a probe with a LIKE condition runs first. If it yields no row, the
        // plain count is rerun and the database is switched to SQL92 for later queries.
        if (database.getDialect() == SqlDialect.JET4) {
          // Use ODBC to select the SQL syntax
          String syntaxSql = sql + " WHERE '1' LIKE '*1'";
          try {
            rs = stmt.executeQuery(syntaxSql);
            action.record(syntaxSql);
            if (!rs.next()) {
              syntaxSql = sql;
              rs = stmt.executeQuery(syntaxSql);
              action.record(syntaxSql);
              rs.next();
              database.setDialect(SqlDialect.SQL92);
            }
            action.record("SQL Syntax: " + database.getDialect());
          } catch (Exception ex) {
            action.record(syntaxSql + " ... failed");
            throw database.createError("Failed to get the SQL syntax of the database (ODBC driver) - SQL query: " + syntaxSql, ex);
          }
        } else {
          stmt.execute(sql);
          rs = stmt.getResultSet();
          rs.next();
        }
        size = rs.getLong(1);
        action.record("size: " + size);

        // Table description
        ResultSetMetaData rsmd = rs.getMetaData();
        // Names the driver leaves blank are filled from the split table name. With three parts,
        // e.g. sales, dbo, orders, the first is the catalog, the second-last the schema and the
        // last the table.
        String[] path = database.splitName(tableName);

        String catalogName = rsmd.getCatalogName(1);
        if (Objects.isVoid(catalogName) && path.length == 3) {
          catalogName = path[0];
        }
        catalog = null;
        if (!Objects.isVoid(catalogName)) {
          catalog = database.getCatalog(catalogName);
        }
        // When no named catalog is found, the user catalog is used instead.
        if (catalog == null) {
          catalog = database.getUserCatalog();
        } else if (!Objects.isVoid(catalog.getName())) {
          action.record(database.getCatalogTerm() + " " + catalog.getName());
        }

        schema = null;
        schemaName = rsmd.getSchemaName(1);
        if (Objects.isVoid(schemaName) && path.length >= 2) {
          schemaName = path[path.length - 2];
        }
        if (catalog != null) {
          if (!Objects.isVoid(schemaName)) {
            schema = catalog.getSchema(schemaName);
          }
          // No schema found: use the current one
          if (schema == null) {
            schema = catalog.currentSchema();
          }
        }
        if (schema == null || Objects.isVoid(schema.getName())) {
          action.record("No " + database.getSchemaTerm());
        } else {
          action.record(database.getSchemaTerm() + " " + schema.getName());
        }
        this.schema = schema;

        String table = rsmd.getTableName(1);
        if (Objects.isVoid(table)) {
          table = path[path.length - 1];
        } else {
          action.record("Table " + table);
        }
        this.tableName = table;
      } catch (Exception ex) {
        action.record(sql + " ... failed");
        UncheckedException exx = database.createError(
            "Failed to read metadata about the table " + this.name + " - SQL query: " + sql, ex);
        // A generic translated error is given the more specific JDBC_SELECT_FAILED user message.
        if (exx.isCode(CLIENT_ERROR_CODE.DEFAULT)) {
          exx.setUserMessage(LOG_ERROR_CODE.JDBC_SELECT_FAILED);
        }
        throw exx;
      } finally {
        this.rowCount = size;
      }

      // Table structure
      sql = "SELECT * FROM " + this.name + " WHERE 1 = 0";
      try {
        stmt.execute(sql);
      } catch (Exception ex) {
        throw new UncheckedException("Failed to get the table fields - SQL query: " + sql, ex, LOG_ERROR_CODE.JDBC_SELECT_FAILED);
      } finally {
        action.record(sql);
      }
      ResultSetMetaData rsmd = null;
      try {
        rsmd = stmt.getResultSet().getMetaData();
        // The tab toggle is undone in the finally block, so the trace layout is restored even when
        // reading the columns fails.
        action.toggleTab();
        action.record("COLUMN", "TYPE", "SIZE", "CASE", "NULLABLE", "PRECISION", "SCALE", "CAN SEARCH", "CAN EDIT");
        // Columns
        for (int i = 1; i <= rsmd.getColumnCount(); i++) {
          try {
            JdbcColumn column = new JdbcColumn(rsmd, i);
            // Columns are keyed by their reported name, so a later column with the same name
            // replaces an earlier one.
            columns.put(column.getName(), column);

            // The label checks nullable true first, so AUTO INCREMENT shows only when nullability
            // is not true; unknown nullability on a column that is not auto-increment stays blank.
            String nullable = "";
            if (Boolean.TRUE == column.getNullable()) {
              nullable = "yes";
            } else if (column.getAutoIncrement()) {
              nullable = "AUTO INCREMENT";
            } else if (Boolean.FALSE == column.getNullable()) {
              nullable = "no";
            }
            action
                .record(column.getName(), column.getDataType().toString(),
                    String.valueOf(column.getDisplaySize()),
                    column.isCaseInsensitive() ? "INS" : "SEN",
                    nullable, column.getPrecision() == null ? "" : column.getPrecision().toString(),
                    column.getScale() == null ? "" : column.getScale().toString(),
                    BooleanUtils.toStringYesNo(column.isSearchable()), formatNullable(column));
          } catch (Exception ex) {
            // A column whose description can not be read is skipped
            ThrowableUtil.logWarning(LOG, "Skip a JDBC column from the relational table " + this.name, ex);
          }
        }
      } finally {
        action.toggleTab();
      }

      // Add to the schema
      if (schema != null) {
        schema.addTable(this);
      } else {
        action.setInfoLevel();
      }
    } catch (Exception ex) {
      UncheckedException exx = ThrowableUtil.create("Failed to get the description of the table " + tableName, ex);
      action.record(exx.getMessage());
      throw exx;
    } finally {
      // Close
      if (conn != null) {
        try {
          conn.close();
        } catch (Exception ex) {
          ThrowableUtil.logWarning(Logs.JDBC, "Failed to close the connection to the database " + database.toString(), ex);
        }
      }

      // Report if there is a problem
      if (Objects.isVoid(columns)) {
        action.setInfoLevel();
      }
      action.reportTo(Logs.JDBC);
    }
  }

  /**
   * Renders the column's writable flag as yes or no; when the flag is false, its note follows in
   * parentheses.
   */
  private static String formatNullable(final JdbcColumn column) {
    return BooleanUtils.toStringYesNo(column.getWritable().getValue())
        .concat(
            !column.getWritable().getValue() ? String.format(" (%s)", column.getWritable().getNote()) : "");
  }

  /**
   * Reaches the database through the schema, its catalog and the catalog's provider. A table
   * without a schema or catalog cannot run queries and gets JDBC_CONNECT_FAILED.
   */
  public JdbcDatabase getDatabase() {
    Schema2 schema = getSchema();
    if (schema != null) {
      DatabaseCatalog catalog = schema.getCatalog();
      if (catalog != null) {
        return catalog.getProvider();
      }
    }
    throw new UncheckedException("Can not connect to the database (table " + name + ")", null,
        LOG_ERROR_CODE.JDBC_CONNECT_FAILED);
  }

  public Schema2 getSchema() {
    return schema;
  }

  public String getTableName() {
    return tableName;
  }

  public String getName() {
    return name;
  }

  public long getRowCount() {
    return rowCount;
  }

  public Enumeration<JdbcColumn> getColumns() {
    return columns.elements();
  }

	/**
	 * Tries an exact key first, then a case-insensitive match that is used only if exactly one key
	 * fits. With keys ID and id, asking for Id is ambiguous and raises FIELD_DOES_NOT_EXIST
	 * listing all columns.
	 */
	public DataColumn getColumn(final String name) {
		DataColumn column = columns.get(name);
		if (column == null) {
			// Try a case insensitive search
			String theName = null;
			for (String columnName : columns.keySet()) {
				if (columnName.equalsIgnoreCase(name)) {
					if (theName == null) {
						theName = columnName;
					} else {
						theName = null;
						break;
					}
				}
			}
			if (theName != null) {
				column = columns.get(theName);
			}
		}
		if (column == null) {
			throw new UncheckedException("No column named " + name + " in " + toString() + ". Existing columns are: "
					+ LogBuffer.printArray(columns.values().toArray()), null, LOG_ERROR_CODE.FIELD_DOES_NOT_EXIST);
		}
		return column;
	}

  /**
   * Builds SELECT DISTINCT on the quoted column, adds the filter rendered in the database dialect
   * when it is not empty, and orders by the same column. The query filter and the query's max rows
   * are dereferenced, so they must be non-null.
   */
  public ValueList getDistinctValues(DataColumn column, ResultDescription query,
		Filter2 queryFilter) {
		StringBuilder sql = new StringBuilder("SELECT DISTINCT ").append(this.quoteColumn(column)).append(" FROM ")
				.append(this.getName());
		// A filter is added as SQL text.
		if (!queryFilter.isEmpty()) {
			sql.append(" WHERE ").append(queryFilter.getCondition().toString(this.getDatabase().getDialect()));
		}
		sql.append(" ORDER BY ").append(this.quoteColumn(column));
		SortOrder sort = query.getFirstSort();
		// Descending order is used only when the first sort is descending and does not put nulls
		// first; every other case, including no sort, sorts ascending.
		if (sort != null && sort.isDescending() && !sort.isNullsFirst()) {
			sql.append(" DESC");
		} else {
			sql.append(" ASC");
		}
		String sqlString = sql.toString();

		TimedAction action = new TimedAction("comm_app2sql: Get possible values", Logs.UTIL);
		ResultSetData rsd = null;
		int rowCount = -1;
		try (Connection con = this.getDatabase().openConnection(); Statement stmt = con.createStatement()) {
			action.record("Got a JDBC connection to " + con.getMetaData().getURL());
			int querySize = query.getMaxRows().intValue();
			// Fetching one row more than the limit lets checkValueLimit tell an overflow from an
			// exact fit. With a limit of 100, up to 101 rows come back, and 101 triggers the
			// check.
			stmt.setMaxRows(querySize + 1);
			if (stmt.execute(sqlString)) {
				ResultSet rs = stmt.getResultSet();
				rsd = new ResultSetData(column, rs, sort);
				rowCount = rsd.size2();
				checkValueLimit(column.getName(), query.isFetchAll(), action, rowCount, querySize);

				ValueList valueSet = rsd.toValueSet();
				return valueSet;
			}
			// Null is returned when the statement yields no result set.
			return null;
		} catch (Exception ex) {
			action.record("Error: " + ex.getMessage());
			throw ThrowableUtil.create(ex);
		} finally {
			// The found count is logged only when a result set was read.
			action.record(sqlString + (rowCount != -1 ? " -> " + rowCount + " found" : ""));
			action.record("Results: " + rsd);
			action.reportTo(LOG);
		}
	}

  private String quoteColumn(DataColumn column) {
    return new IdentifierFormatter(column, getDatabase().getDialect()).format();
  }

	/**
	 * A count equal to the limit passes. Above it, fetchAll only logs that the first records are
	 * kept; otherwise TOO_MANY_VALUES is raised with the count, column and limit.
	 */
	private static void checkValueLimit(String columnName, boolean fetchAll, TimedAction trace, int foundValues,
			int limit) {
		// Check the limit
		if (foundValues > limit && fetchAll) {
			// All records are to be shown. Just give a log message
			trace.record("Keep only the first records found");
		} else if (foundValues > limit && !fetchAll) {
			// Too many records without ask to display them all - this is an error
			throw new UncheckedException(foundValues + " values found, for a column '" + columnName
					+ "'. Current limit: " + limit + ". Please check and adjust your project "
					+ "configuration (common or query), application configuration (the limits) "
					+ "or the map service, when you want to get more values!", null, CLIENT_ERROR_CODE.TOO_MANY_VALUES,
					foundValues, columnName, limit);
		}
	}

  @Override
  public String toString() {
    return name;
  }
}
