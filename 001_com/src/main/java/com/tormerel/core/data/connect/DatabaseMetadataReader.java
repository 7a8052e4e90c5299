/*
 * Reads database metadata over one open JDBC connection into a new DatabaseInfo, logging each step
 * to the shared TimedAction. read() first takes the dialect from the owner's quoter, runs the
 * dialect's user and database-name queries, then copies product and driver details from
 * DatabaseMetaData. It then groups the schema list by catalog and builds one DatabaseCatalog per
 * group. Any exception escaping read() is kept in the failure field rather than thrown, so callers
 * call read() first and then check getFailure() and getDialect(), which may differ from the
 * starting dialect.
 */
package com.tormerel.core.data.connect;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.data.connect.jdbc.DriverRegistry;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Metadata reading for a database
 * 
 *
 */
class DatabaseMetadataReader {

	private static final String SPACE = " ";

	private final JdbcDatabase owner;

	private final Connection connection;

	private final TimedAction log;

	/**
	 * Null until read() runs; readDatabaseName may replace it when a ping fails with a syntax
	 * error that names another dialect.
	 */
	private SqlDialect dialect;

	/**
	 * When set, the DatabaseInfo returned by read() holds only the fields filled before the
	 * exception, and its catalog map may be empty.
	 */
	private Exception failure;

	/**
	 * True only when both the user query and the database query exist and neither failed;
	 * readCurrentSchema assigns it and readDatabaseName only ANDs into it, so that call order
	 * matters.
	 */
	private boolean available;

	/**
	 * @param owner
	 * @param connection
	 */
	DatabaseMetadataReader(JdbcDatabase owner, Connection connection, TimedAction log) {
		this.owner = owner;
		this.connection = connection;
		this.log = log;
	}

	DatabaseInfo read() {
		DatabaseInfo databaseInfo = new DatabaseInfo();
		try {
			// Must run before readDatabaseName, which reads the field directly rather than calling
			// resolveDialect.
			dialect = resolveDialect();
			databaseInfo.setCurrentSchema(readCurrentSchema());
			databaseInfo.setDatabaseName(readDatabaseName());

			DatabaseMetaData metaData = connection.getMetaData();
			if (!available) {
				// the name queries are missing or failed: log what the database offers
				log.add("System functions: " + metaData.getSystemFunctions());
			}
			//
			readProductName(metaData, databaseInfo);
			readProductVersion(metaData, databaseInfo);
			databaseInfo.setDriverName(metaData.getDriverName());
			databaseInfo.setDriverVersion(metaData.getDriverVersion());
			// Used only to label log lines and trace messages below.
			String driverDescription = databaseInfo.getDriverName() + SPACE + databaseInfo.getDriverVersion();

			// Database version
			logProductInfo(log, databaseInfo);
			// JDBC version.
			logJdbcVersion(log, metaData, driverDescription);
			// SQL State system
			logSqlState(log, metaData, driverDescription);
			// Driver
			logDriver(log, driverDescription);

			// Indents the schema listing; the matching toggle is in the finally block, so
			// indentation is restored even on failure.
			log.toggleTab();
			// Keyed by catalog name, with the schema names of that catalog as values.
			HashMap<String, ArrayList<String>> catalogBySchema = new HashMap<String, ArrayList<String>>();
			// Global
			databaseInfo.setSchemaTerm(metaData.getSchemaTerm());
			databaseInfo.setCatalogTerm(metaData.getCatalogTerm());
			ResultSet schemas = null;
			boolean result = false;
			try {
				log.add(databaseInfo.getCatalogTerm(), databaseInfo.getSchemaTerm());
				schemas = metaData.getSchemas();
				boolean failedCatalog = false;
				boolean found = false;
				// Each getSchemas row has the schema name in column 1 and its catalog in column 2.
				while (schemas.next()) {
					String catalog = null;
					try {
						// After the first failure the catalog column is no longer read, so every
						// later row lands in the unknown bucket.
						if (!failedCatalog) {
							catalog = schemas.getString(2);
						}
					} catch (Exception e) {
						// stop reading the catalog column once it fails
						failedCatalog = true;
						ThrowableUtil.logTrace(Logs.JDBC,
								"FAILED :: to get the " + databaseInfo.getCatalogTerm() + " - " + databaseInfo.getSchemaTerm()
								+ " association from " + this.toString(), e);
					}
					// Example: rows (S1, "C") and (S2, null) give C -> [S1] and
					// syn_catalog_default -> [S2].
					String catalogName = catalog;
					if (failedCatalog) {
						catalogName = "syn_catalog_unknown";
					} else if (Objects.isVoid(catalogName)) {
						// no catalog name: use the default one
						catalogName = "syn_catalog_default";
					}
					ArrayList<String> schemaList = catalogBySchema.get(catalogName);
					if (schemaList == null) {
						schemaList = new ArrayList<String>();
						catalogBySchema.put(catalogName, schemaList);
					}
					// schema name
					String schemaString = schemas.getString(1);
					schemaList.add(schemaString);
					// Shows "?" when the catalog column was not read or was null.
					log.add(!failedCatalog && catalog != null? catalog : "?", schemaString);
					found = true;
				}
				// Stays false when getSchemas returned no rows.
				result = found;
			} catch (Exception e) {
				// catched: if the database does not support the catalog concept
				ThrowableUtil.logTrace(Logs.JDBC,
						"FAILED :: to get the " + databaseInfo.getCatalogTerm() + " and " + databaseInfo.getSchemaTerm()
						+ " names from " + this.toString(),
						e);
				// Get the default Catalog from the database
				ResultSet catalog = null;
				// This fallback only records the default catalog; rows grouped before the
				// exception remain in the map.
				try {
					catalog = metaData.getCatalogs();
					if (catalog.next()) {
						// default catalog
						databaseInfo.setDefaultCatalog(catalog.getString(1));
						log.add(databaseInfo.getDefaultCatalog() == null ? "?" : databaseInfo.getDefaultCatalog(), "?");
					}
				} catch (Exception e3) {
					ErrorHandler2.handleThrowable(e3);
					ThrowableUtil.logTrace(Logs.JDBC,
							"FAILED :: to get the " + databaseInfo.getCatalogTerm() + " from " + this.toString(),
							e);
				} finally {
					// The null statement argument is skipped by closeQuietly.
					closeQuietly(null, catalog);
				}
			} finally {
				closeQuietly(null, schemas);
				log.toggleTab();
			}
			// Also runs after an exception mid-listing, so the unknown catalog can sit beside
			// partially read catalogs; its single schema carries the same name.
			if (!result) {
				// no schema read: register the unknown catalog
				ArrayList<String> schemaList = new ArrayList<String>();
				schemaList.add("syn_catalog_unknown");
				catalogBySchema.put("syn_catalog_unknown", schemaList);
			}
			databaseInfo.setCatalogSeparator(metaData.getCatalogSeparator());
			log.add("Catalog separator: " + databaseInfo.getCatalogSeparator());

			// Each group becomes a catalog owned by the same JdbcDatabase.
			for (Map.Entry<String, ArrayList<String>> entry : catalogBySchema.entrySet()) {
				databaseInfo.getCatalogs().put(entry.getKey(), new DatabaseCatalog(owner, entry.getKey(),
						entry.getValue()));
			}
		} catch (Exception e) {
			// Stops reading at the first uncaught step; later fields keep their defaults.
			failure = e;
		}
		return databaseInfo;

	}

	/**
	 * @return the current schema, read with the dialect's user query
	 */
	private String readCurrentSchema() {
		// Uses the owner's dialect, not the field, so this works even before the field is set.
		String userSql = resolveDialect().getUserQuery();
		// Plain assignment resets the flag on every read.
		available = userSql != null;
		String userName = null;
		if (userSql != null) {
			Statement stmt = null;
			ResultSet rs = null;
			try {
				stmt = connection.createStatement();
				rs = stmt.executeQuery(userSql);
				if (rs.next()) {
					userName = rs.getString(1);
				}
				log.add(userSql + " -> " + (userName == null ? "empty result" : userName));
				// The finally block still closes the statement and result set before returning.
				return userName;
			} catch (Exception e2) {
				// catch the error to use fail-over
				ThrowableUtil.logDebug(Logs.JDBC, userSql + " failed", e2);
				log.add(userSql + " ... failed");
				available = false;
			} finally {
				closeQuietly(stmt, rs);
			}
		}
		return userName;
	}

	/**
	 * @return the database name
	 * @throws SQLException
	 *             if a statement cannot be created
	 */
	private String readDatabaseName() throws SQLException {
		String userSql = dialect.getDatabaseQuery();
		// Keeps a false value set by readCurrentSchema.
		available &= userSql != null;
		String dbname = null;
		if (userSql != null) {
			Statement stmt = null;
			ResultSet rs = null;
			try {
				stmt = connection.createStatement();
				rs = stmt.executeQuery(userSql);
				if (rs.next()) {
					dbname = rs.getString(1);
				}
				log.add(userSql + " -> " + (dbname == null ? "empty result" : dbname));
			} catch (Exception e2) {
				// catch the error to use fail-over
				ThrowableUtil.logDebug(Logs.JDBC, userSql + " failed -> trying a different way to figure out the DB name. Details: ", e2);
				log.add(userSql + " ... failed");
				available = false;
			} finally {
				closeQuietly(stmt, rs);
			}
		}
		// Blank covers null, empty and whitespace-only names, including a failed or missing query.
		if (StringUtils.isBlank(dbname)) {
			// ping the database, switching dialect on syntax errors, then take the name from the URL
			boolean repeat = true;
			// Holds every dialect already pinged, starting with the current one.
			Set<SqlDialect> triedDialects = new HashSet<SqlDialect>();
			triedDialects.add(dialect);
			while (repeat) {
				repeat = false;
				Statement stmt = null;
				ResultSet rs = null;
				try {
					String pingSql = dialect.getPingQuery();
					stmt = connection.createStatement();
					// The ping's rows are not read; succeeding only proves the dialect works, and
					// the name then comes from the URL.
					rs = stmt.executeQuery(pingSql);
					log.add(pingSql);
					dbname = DriverRegistry.getDatabaseName(owner.getConfig().getUrl());
				} catch (DialectException e3) {
					// A DialectException with any other code is rethrown at once, as repeat stays
					// false.
					if (e3.isCode(LOG_ERROR_CODE.JDBC_INVALID_SQL_SYNTAX)) {
						// Example: dialect A's ping fails naming B, so B is tried; if B's ping
						// fails naming A, add returns false and the error is rethrown to read(),
						// which records it as the failure.
						SqlDialect oppositeDialect = e3.getRecord();
						// The loop repeats only when the syntax error names a non-null dialect
						// that has not been tried yet, so each dialect is tried at most once.
						repeat = oppositeDialect != null && triedDialects.add(oppositeDialect);
						if (repeat) {
							dialect = oppositeDialect;
						}
					}
					if(!repeat){
						throw e3; // no other available dialect
					}
				} finally {
					closeQuietly(stmt, rs);
				}
			}
		}
		return dbname;
	}

	private SqlDialect resolveDialect() {
		return owner.getQuoter().getDialect();
	}

	/**
	 * @return the dialect
	 */
	SqlDialect getDialect() {
		return dialect;
	}

	/**
	 * @return the failure
	 */
	Exception getFailure() {
		return failure;
	}

	/**
	 * A SQLException here is caught by read() and ends the whole read.
	 */
	private static void readProductName(DatabaseMetaData metaData, DatabaseInfo databaseInfo) throws SQLException {
		databaseInfo.setProductName(metaData.getDatabaseProductName());
	}

	/**
	 * On failure the version stays null and is logged by logProductInfo as "null".
	 */
	private void readProductVersion(DatabaseMetaData metaData, DatabaseInfo databaseInfo) {
		try {
			databaseInfo.setProductVersion(metaData.getDatabaseProductVersion());
		} catch (Exception e) {
			log.add("FAILED :: reading database product version: " + e);
		}
	}

	// LOG METHODS
	private static void logProductInfo(TimedAction log, DatabaseInfo databaseInfo) {
		log.add("Database Product " + databaseInfo.getProductName() + SPACE + databaseInfo.getProductVersion());
	}

	private static void logDriver(TimedAction log, String driverDescription) {
		log.add("Driver " + driverDescription);
	}

	private static void logSqlState(TimedAction log, DatabaseMetaData metaData, String driverDescription) {
		try {
			int sqlState = metaData.getSQLStateType();
			String type = null;
			// Any other state type logs nothing.
			if (sqlState == DatabaseMetaData.sqlStateSQL99) {
				type = "SQLSTATE SQL-99";
			} else if (sqlState == DatabaseMetaData.sqlStateXOpen) {
				type = "SQLSTATE X/Open";
			}
			if (type != null) {
				log.add(type);
			}
		} catch (Exception e) {
			ThrowableUtil.logTrace(Logs.JDBC,
					"Failed to get SQL State type (either Ansi SQL-99 or X/Open) from " + driverDescription,
					e);
		}
	}

	private static void logJdbcVersion(TimedAction log, DatabaseMetaData metaData, String driverDescription) {
		String version = null;
		try {
			version = metaData.getJDBCMajorVersion() + "." + metaData.getJDBCMinorVersion();
			if (!Objects.isVoid(version)) {
				log.add("JDBC " + version);
			}
		} catch (Exception e) {
			ThrowableUtil.logTrace(Logs.JDBC, "Failed to get the JDBC version from " + driverDescription,
					e);
		}
	}

	/**
	 * Either argument may be null; each close has its own try so a failing statement close still
	 * lets the result set close.
	 */
	private void closeQuietly(Statement stmt, ResultSet rs) {
		try {
			if (stmt != null) {
				stmt.close();
			}
		} catch (SQLException e2) {
			ThrowableUtil.logDebug(Logs.JDBC,
					String.format("Failed to close the JDBC statement connected to %s", this.toString()),
					e2);
		}
		try {
			if (rs != null) {
				rs.close();
			}
		} catch (SQLException e2) {
			ThrowableUtil.logDebug(Logs.JDBC, "Failed to close the JDBC resultset", e2);
		}
	}
}
