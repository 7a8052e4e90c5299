/*
 * Gathers descriptive details about an open JDBC connection into a DatabaseInfo and writes
 * progress lines to a ProgressLog. collect drives the whole run. It first runs the configured
 * dialect's name queries and, if needed, a probe query that may switch the dialect. It then reads
 * product, driver, JDBC and SQLSTATE details from DatabaseMetaData, and finally groups schema
 * names per catalog into Catalog objects. The dialect and the nameResolved flag are shared state
 * set during collect and read by the name methods. Any exception escaping the main steps is stored
 * for getError instead of being thrown, so callers should check getError after collect.
 */
package com.tormerel.functions.impl.jdbc;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.query.dialect.SqlSyntax;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.impl.jdbc.naming.DatabaseNameReader;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

class DatabaseInfoCollector {
	/**
	 * Joins name and version parts in log lines, e.g. driver name and driver version.
	 */
	private static final String SEPARATOR = " ";
	
	private final ConnectionSettings settings;
	private final Connection connection;
	private final ProgressLog log;
	/**
	 * Set to the database type's dialect at the start of collect and possibly replaced during name
	 * resolution; getDialect returns null before collect has run.
	 */
	private SqlSyntax dialect;
	
	/**
	 * Assigned only when collect fails and never cleared, so it reports the failure of the most
	 * recent failing run.
	 */
	private Exception error;

	/** {@code true} while the dialect's name queries are available and succeed */
	private boolean nameResolved;

	/**
	 * Does no I/O; this class closes only the statements and result sets it opens, never the
	 * connection itself.
	 */
	DatabaseInfoCollector(ConnectionSettings settings, Connection connection, ProgressLog log) {
		this.settings = settings;
		this.connection = connection;
		this.log = log;
	}
	
	/**
	 * Always returns the info object; after a failure it holds only the fields set before the
	 * failing step.
	 */
	DatabaseInfo collect() {
		DatabaseInfo info = new DatabaseInfo();
		
		try {
			// Must run before resolveDatabaseName, which reads this.dialect directly.
			dialect = defaultDialect();
			// Runs first because it initialises nameResolved, which resolveDatabaseName then
			// narrows with &=.
			info.setQueriedDatabaseName(queryDatabaseName());
			info.setDatabaseName(resolveDatabaseName());

			DatabaseMetaData dbmd = connection.getMetaData();

			// The system function list is logged as extra diagnostics only when a name query was
			// missing or failed.
			if (!nameResolved) {
				log.addLine("System functions: " + dbmd.getSystemFunctions());
			}
			// readProductName propagates SQLException and so aborts collect, while
			// readProductVersion only logs its failure.
			readProductName(dbmd, info);
			readProductVersion(dbmd, info);
			info.setDriverName(dbmd.getDriverName());
			info.setDriverVersion(dbmd.getDriverVersion());
			
			// E.g. driver "DriverX" with version "4.2" gives "DriverX 4.2"; a null part appears as
			// "null".
			String jdbcDriver = info.getDriverName() + SEPARATOR + info.getDriverVersion();
			
			logProduct(log, info);
			
			// JDBC version
			logJdbcVersion(log, dbmd, jdbcDriver);
			
			// SQLStateType
			logSqlStateType(log, dbmd, jdbcDriver);
			
			// JDBC driver
			logDriver(log, jdbcDriver);
			// Closes the product and driver section so that the catalog/schema rows start a new
			// one.
			log.endSection();
			
			// build schemas
			Map<String, ArrayList<String>> catalogSchemaNames = new HashMap<String, ArrayList<String>>();
			
			// Both terms are read before the loop because they head the table and appear in every
			// failure message.
			info.setSchemaTerm(dbmd.getSchemaTerm());
			info.setCatalogTerm(dbmd.getCatalogTerm());

			boolean verboseSchemasFound = false;
			ResultSet resultSet = null;
			try {
				// Header row of the catalog/schema table.
				log.addRow(info.getCatalogTerm(), info.getSchemaTerm());
				resultSet = dbmd.getSchemas();
				// Used as a flag: 0 while column 2 (the catalog of each getSchemas row) can be
				// read, 1 once reading it failed. After a failure it is never retried and every
				// later schema goes under syn_catalog_unknown.
				int supportedMetadataCols = 0;
				boolean schemaRowsRead = false;
				while (resultSet.next()) {
					String catalogName = null;
					
					try {
					    if (supportedMetadataCols == 0) {
					    	catalogName = resultSet.getString(2);
					    }
					} catch (Exception ex) {
					    supportedMetadataCols = 1;
					    ThrowableUtil.logError(Logs.JDBC, "FAILED :: to get the " + info.getCatalogTerm() + " - " + info.getSchemaTerm() + " association from " + toString(), ex);
					}
					// Key choice, e.g. catalog "SALES" keeps the key "SALES", a null or void
					// catalog gives syn_catalog_default, and any row after a column-2 failure
					// gives syn_catalog_unknown.
					String catalogKey = catalogName;
					if (supportedMetadataCols != 0) {
						catalogKey = "syn_catalog_unknown";
					} else if (Objects.isVoid(catalogKey)) {
						catalogKey = "syn_catalog_default";
					}
	
					// Lists keep getSchemas order within a catalog, but HashMap iteration leaves
					// the order of catalogs unspecified.
					ArrayList<String> schemaNames = catalogSchemaNames.get(catalogKey);
					if (schemaNames == null) {
						schemaNames = new ArrayList<String>();
						catalogSchemaNames.put(catalogKey, schemaNames);
					}
					
					String schemaName = resultSet.getString(1);
					schemaNames.add(schemaName);
					// "?" is logged when the catalog is unknown or null.
					log.addRow(supportedMetadataCols == 0 && catalogName != null ? catalogName : "?", schemaName);
					schemaRowsRead = true;
				}
				// Assigned only after the loop completes, so an exception mid-loop leaves it false
				// even if some rows were already grouped.
				verboseSchemasFound = schemaRowsRead;
			} catch (Exception ex) {
				// Fallback path: the schema listing failed, so only the first getCatalogs row is
				// taken as the default catalog.
				ThrowableUtil.logError(Logs.JDBC, "FAILED :: to get the " + info.getCatalogTerm() + " and " + info.getSchemaTerm() + " names from " + toString(), ex);
				ResultSet catalogRs = null;
				try {
					// .. in order to get at least the default catalog (if the vendor supports it)
					catalogRs = dbmd.getCatalogs();
					if (catalogRs.next()) {
						info.setDefaultCatalog(catalogRs.getString(1));
						log.addRow(info.getDefaultCatalog() == null ? "?" : info.getDefaultCatalog(), "?");							
					}
				} catch (Exception exDefaultCatalog) {
					ErrorLogger.log(exDefaultCatalog);
					ThrowableUtil.logError(Logs.JDBC, "FAILED :: to get the " + info.getCatalogTerm() + " from " + toString(), ex);
				} finally {
					closeQuietly(null, catalogRs);
				}
			} finally {
				// Closes the schema result set and ends the schema section whether or not the
				// listing succeeded.
				closeQuietly(null, resultSet);
				log.endSection();
			}
			
			// force the 'unknown' catalog option when no schemas could be read
			if (!verboseSchemasFound) {
				// The placeholder list's only entry is the string syn_catalog_unknown; put
				// replaces any rows a partially read listing already stored under that key.
				ArrayList<String> schemaNames = new ArrayList<String>();
				schemaNames.add("syn_catalog_unknown");
				catalogSchemaNames.put("syn_catalog_unknown", schemaNames);
			}

			info.setCatalogSeparator(dbmd.getCatalogSeparator());
			log.addLine("Catalog separator: " + info.getCatalogSeparator());

			for (Map.Entry<String, ArrayList<String>> e : catalogSchemaNames.entrySet()) {
				// One Catalog per grouping key, each built with the same connection settings.
				info.getCatalogs().put(e.getKey(), new Catalog(settings, e.getKey(), e.getValue()));
			}
		} catch (Exception e) {
			// Stores the failure rather than rethrowing it, including a DialectAwareException
			// rethrown by resolveDatabaseName.
			this.error = e;
		}
		
		return info;
	}

	/**
	 * Tries to acquire a name by executing the name query of the default
	 * {@link SqlSyntax}.
	 *
	 * @return the first column of the first result row, or <code>null</code>
	 */
	private String queryDatabaseName() {
		// nameResolved starts true only when the dialect defines a name query; with none it stays
		// false, null is returned and the connection is not used.
		String sql = defaultDialect().getNameQuery();
		nameResolved = (sql != null);
		String toReturn = null;
		if (sql != null) {
			Statement stat = null;
			ResultSet res = null;
			try {
				stat = connection.createStatement();
				res = stat.executeQuery(sql);
				// Only the first column of the first row is read; an empty result returns null and
				// logs "empty result".
				if (res.next()) {
					toReturn = res.getString(1);
				}
				log.addLine(sql + " -> " + (toReturn != null ? toReturn : "empty result"));
			} catch (Exception e) {
				ThrowableUtil.logDebug(Logs.JDBC, sql + " failed", e);
				log.addLine(sql + " ... failed");
				nameResolved = false;
			} finally {
				closeQuietly(stat, res);
			}
		}
		return toReturn;
	}	
	
	/**
	 * Tries to acquire the database name using the {@link SqlSyntax} commands
	 *
	 * @return the database name acquired using the {@link SqlSyntax} commands
	 * @throws SQLException if something goes wrong during the query execution
	 */
	private String resolveDatabaseName() throws SQLException {
		String sql = this.dialect.getDatabaseNameQuery();
		// With &= the flag stays true only if both queries exist and neither failed.
		nameResolved &= sql != null;
		String toReturn = null;
		if (sql != null) {
			Statement stat = null;
			ResultSet res = null;
			try {
				stat = connection.createStatement();
				res = stat.executeQuery(sql);
				if (res.next()) {
					toReturn = res.getString(1);
				}
				log.addLine(sql + " -> " + (toReturn != null ? toReturn : "empty result"));
			} catch (Exception e) {
				ThrowableUtil.logDebug(Logs.JDBC, sql + " failed -> trying a different way to figure out the DB name. Details: ", e);
				log.addLine(sql + " ... failed");
				nameResolved = false;
			} finally {
				closeQuietly(stat, res);
			}
		}
		// A blank result (null, empty or whitespace only) triggers the probe fallback.
		if (StringUtils.isBlank(toReturn)) {
			/* retry as long as the exception reports another dialect to try */
			boolean loop = true;
			// Each pass runs the current dialect's probe query; on success the name is parsed from
			// the configured connection string by DatabaseNameReader, and the probe's rows are not
			// read.
			while (loop) {
				loop = false;
					Statement stat = null;
					ResultSet res = null;
					try {
						sql = this.dialect.getProbeQuery();
						stat = connection.createStatement();
						res = stat.executeQuery(sql);
						log.addLine(sql);
						toReturn = DatabaseNameReader.readDatabaseName(settings.getConfiguration().getConnectionString());
					} catch (DialectAwareException exc) {
						// Only an invalid-syntax code that reports a non-null dialect different
						// from the current one triggers a retry with that dialect; a report of the
						// current dialect or of null ends the loop.
						if (exc.isCode(LOG_ERROR_CODE.JDBC_INVALID_SQL_SYNTAX)) {
							SqlSyntax newDialect = exc.getDialect();
							loop = dialect != newDialect && newDialect != null;
							if (loop) {
								/*.. change the dialect */
								this.dialect = newDialect;
							}
						}
						/*.. no other dialect to try; rethrow */
						if (!loop) {
							// Also reached for any other error code, so every
							// DialectAwareException that is not retried propagates to collect.
							throw exc;
						}
					} finally {
						// Each pass closes its statement and result set before the next pass opens
						// new ones.
						closeQuietly(stat, res);
					}
				}
			}
		return toReturn;
	}

	/**
	 * The dialect comes from the DatabaseType held by the connection settings.
	 */
	private SqlSyntax defaultDialect() {
		return settings.getDatabaseType().getDialect();
	}
	
	/**
	 * @param dbmd the meta data instance to get the product name from
	 * @param target the target model to inject the database product name
	 * @throws SQLException if the product name cannot be read
	 */
	private static void readProductName(DatabaseMetaData dbmd, DatabaseInfo target) throws SQLException {
		target.setProductName(dbmd.getDatabaseProductName());
	}

	/**
	 * @param dbmd the meta data instance to get the product version from
	 * @param target the target model to inject the database product version
	 */
	private void readProductVersion(DatabaseMetaData dbmd, DatabaseInfo target) {
		// A failure only logs a line and leaves the product version unset.
		try {
			target.setProductVersion(dbmd.getDatabaseProductVersion());
		} catch (Exception e) {
			this.log.addLine("FAILED :: reading database product version: " + e);
		}
	}
	
	SqlSyntax getDialect() {
		return dialect;
	}

	Exception getError() {
		return error;
	}
	
	/**
	 * E.g. product "DbX" with version "1.0" logs "Database Product DbX 1.0".
	 */
	private static void logProduct(ProgressLog log, DatabaseInfo dbInfo) {
		StringBuilder sb = new StringBuilder("Database Product");
		sb.append(SEPARATOR);
		sb.append(dbInfo.getProductName());
		sb.append(SEPARATOR);
		sb.append(dbInfo.getProductVersion());
		log.addLine(sb.toString());
	}
	
	private static void logDriver(ProgressLog log, String driver) {
		StringBuilder sb = new StringBuilder("Driver");
		sb.append(SEPARATOR);
		sb.append(driver);
		log.addLine(sb.toString());
	}
	
	/**
	 * Only the SQL-99 and X/Open state types produce a line; any failure is logged and not
	 * propagated.
	 */
	private static void logSqlStateType(ProgressLog log, DatabaseMetaData dbmd, String driver) {
		try {
			int stateType = dbmd.getSQLStateType();
			String msg = null;
			if (stateType == DatabaseMetaData.sqlStateSQL99) {
				msg = "SQLSTATE SQL-99";
			} else if (stateType == DatabaseMetaData.sqlStateXOpen) {
				msg = "SQLSTATE X/Open";
			}
			if (msg != null) {
				log.addLine(msg);
			}
		} catch (Exception ex) {
			ThrowableUtil.logError(Logs.JDBC, "Failed to get SQL State type (either Ansi SQL-99 or X/Open) from " + driver, ex);
		}
	}
	
	private static void logJdbcVersion(ProgressLog log, DatabaseMetaData dbmd, String driver) {
		String version = null;
		try {
			// E.g. major 4 and minor 2 give "JDBC 4.2".
			version = dbmd.getJDBCMajorVersion() + "." + dbmd.getJDBCMinorVersion();
			if (!Objects.isVoid(version)) {
				log.addLine("JDBC " + version);
			}
		} catch (Exception ex) {
			ThrowableUtil.logError(Logs.JDBC, "Failed to get the JDBC version from " + driver, ex);
		}
	}

	/**
	 * Statement and result set close in separate try blocks, so a failure closing one still lets
	 * the other close; close failures are only debug-logged.
	 */
	private void closeQuietly(Statement stat, ResultSet res) {
		try {
			if(stat != null) {
				stat.close();
			}
		} catch(SQLException e){
			ThrowableUtil.logDebug(Logs.JDBC, String.format("Failed to close the JDBC statement connected to %s", toString()), e);
		}
		try {
			if(res != null) {
				res.close();
			}
		} catch(SQLException e){
			ThrowableUtil.logDebug(Logs.JDBC, "Failed to close the JDBC resultset", e);
		}
	}
}
