package com.tormerel.core.data.connect;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ManagedResource;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.SchemaNameFilter;
import com.tormerel.core.data.connect.provider.AbstractJdbcProvider;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * Offers JDBC database metadata (RDBMS) information and some convenient access methods
 * </p>
 * <p>
 * Accessed through {@link DatabaseRegistry}
 */
public class JdbcDatabase implements ManagedResource {

	/**
	 * Joins the name parts of a table in log messages and in product or driver descriptions.
	 */
	private static final String SPACE = " ";

	/**
	 * Table types passed to DatabaseMetaData.getTables, so only tables and views are listed.
	 */
	private static final String[] TABLE_TYPES = { "TABLE", "VIEW" };

	/**
	 * The error that start() throws until it is cleared or found recoverable. It is set only
	 * through setFailure.
	 */
	private UncheckedException lastError;
	
	private SqlDialect dialect;
	
	private DatabaseInfo info;
	
	/**
	 * Volatile because openConnection reads it without holding the lock that loadMetadata holds
	 * while it sets the status.
	 */
	private volatile Resource_Status status;
	
	private final AbstractJdbcProvider<? extends ConfigParameter> config;
	
	/**
	 * /!\ Use only in DatabaseRegistry
	 */
	JdbcDatabase(AbstractJdbcProvider<? extends ConfigParameter> config) {
		this.config = config;
		// A new instance counts as available until reload says otherwise.
		setStatus(Resource_Status.VALID);
	}

	/**
	 * @return the config
	 */
	AbstractJdbcProvider<? extends ConfigParameter> getConfig() {
		return config;
	}

	public DatabaseType getQuoter() {
		// The database type is derived from the URL on every call and is not cached.
		return DatabaseType.fromUrl(getConfig().getUrl());
	}

	/**
	 * @param info the info to set
	 */
	void setInfo(DatabaseInfo info) {
		this.info = info;
	}

	/**
	 * Load metadata information on a DB refresh
	 */
	void reload() {
		Connection connection = null;
		// The user part is left out of the log label when no user is configured.
		TimedAction timedAction = new TimedAction("Database URL " + getConfig().getUrl()
				+ (Objects.isVoid(getConfig().getUser()) ? "" : " , user " + getConfig().getUser()), Logs.JDBC);
		try {
			// openConnection calls start(), so a stored failure that cannot be recovered is thrown
			// here before any metadata is read.
			connection = openConnection();
			timedAction.add("Connect");
			// loadMetadata catches its own failures and records them in the status. Only a failure
			// to connect leaves this method as an exception.
			loadMetadata(connection, timedAction);
		} finally {
			// Closing happens even when loading failed. A failed close is only logged, so it never
			// hides the outcome of the load.
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (SQLException e) {
				ErrorHandler2.handleThrowable(e);
				Logs.JDBC.warn("Failed to close the JDBC connection." + e.getMessage());
			}
			// The timing report is always written, also after a failure.
			timedAction.report();
		}
	}

	/**
	 * Loads the metadata of the database
	 * @param connection
	 * @param timedAction
	 */
	private synchronized void loadMetadata(final Connection connection, TimedAction timedAction) {
		try {
			// The INITIALIZING status makes openConnection on other threads wait for this lock.
			setStatus(Resource_Status.INITIALIZING);
			DatabaseMetadataReader metadataReader = new DatabaseMetadataReader(this, connection, timedAction);
			setInfo(metadataReader.read());
			// The info and the dialect are stored before any failure is rethrown. A partial read
			// still replaces the previous info.
			setDialect(metadataReader.getDialect());
			if (null != metadataReader.getFailure()) {
				// A failure collected by the reader goes through the same path as a thrown one:
				// status UNAVAILABLE and a logged error.
				throw metadataReader.getFailure();
			}
			setStatus(Resource_Status.VALID);
		} catch (Exception e) {
			// createError can set the status again through setFailure, for example back to
			// UNAVAILABLE with lastError, when the cause is a connection failure.
			setStatus(Resource_Status.UNAVAILABLE);
			UncheckedException t = createError("Failed to get the (metadata) description of the database from " + getConfig().getUrl(), e);
			t.log();
			timedAction.add(t.toString());
			timedAction.setInfoLevel();
		}
	}
	
	/**
	 * @return dialect
	 */
	public SqlDialect getDialect() {
		return dialect;
	}

/**
	 * @param dialect the dialect to set
	 */
	void setDialect(SqlDialect dialect) {
		this.dialect = dialect;
	}

	/**
	 * @return defaultCatalog
	 */
	public String getDefaultCatalog() {
		// Returns null before the first successful setInfo.
		if(info == null){return null;}
			return info.getDefaultCatalog();
	}

	public Connection openConnection() {
		// Entering and leaving an empty synchronized block blocks until loadMetadata releases the
		// monitor, so no connection is handed out while the metadata is loading.
		if (getResourceStatus() ==  Resource_Status.INITIALIZING) {
			synchronized(this) {
			}
		}
		start();
		try {
			return getConfig().connect();
		} catch (Exception e) {
			// createError records a connection failure, so later calls to start() throw it.
			throw createError("Failed to connect to the database " + this, e);
		}
	}

	public String getCatalogSeparator() {
		// Falls back to "." when the driver reports no separator. This assumes info has been set.
		if (Objects.isVoid(info.getCatalogSeparator())) {
			return ".";
		}
		return info.getCatalogSeparator();
	}

	/**
	 * Gets the table with the given name, retrying with the full name if only
	 * the table name was given
	 */
	public Table2 getTable(String tableName) {
		// Throws the stored failure instead of trying the table.
		start();
		try {
			return new Table2(this, tableName);
		} catch (UncheckedException e) {
			if (e.isCode(LOG_ERROR_CODE.JDBC_TABLE_NOT_FOUND) || e.isCode(LOG_ERROR_CODE.JDBC_SELECT_FAILED)) {
				String catalogElementSep = getCatalogSeparator();
				// Only an unqualified name is retried. A qualified name would otherwise be
				// prefixed again without end.
				if (splitName(tableName).length == 1) {
					// only the table name was provided, try with the schema
					String schemaName = info.getCurrentSchema();
					if (Objects.isVoid(schemaName)) {
						// fall back on the user login
						schemaName = getConfig().getUser();
					}
					// schemaName above is not used. The prefix comes from the current schema of
					// the user catalog.
					DatabaseCatalog userCatalog = getUserCatalog();
					if (userCatalog != null) {
						Schema2 currentSchema = userCatalog.currentSchema();
						if (currentSchema.isNamed()) {
							// try with the table prefixed with the schema
							String tn = currentSchema.getName() + catalogElementSep + tableName;
							if (userCatalog.isNamed()) {
								// try with the table prefixed with the catalog
								tn = userCatalog.getName() + catalogElementSep + tn;
							} else if(StringUtils.isNotBlank(info.getDatabaseName())){
								tn = info.getDatabaseName() + catalogElementSep + tn;
							}
							// The exception is created only to report the failover. It is not
							// thrown.
							ThrowableUtil.create("Failed to get the meta information about the table "
									+ tableName + ". Try with the full name " + tn, e, LOG_ERROR_CODE.FAILOVER);
							// The recursion ends because tn has at least two parts, so splitName
							// no longer gives length 1.
							return getTable(tn);
						}
					}
				}
			} else if (e.isCode(LOG_ERROR_CODE.JDBC_CONNECT_FAILED)) {
				// switch to vital connection error
				createError(null, e);
			}
			// All other cases rethrow the original exception unchanged.
			throw e;
		}
	}

	/**
	 * Lists the tables and views matching the given catalog and filters
	 * @return the tables, sorted by their string form
	 */
	@SuppressWarnings("unchecked")
	private <T> ArrayList<T> listTables(String catalog, SchemaNameFilter schemaFilter,
			SchemaNameFilter tableFilter, Class<T> resultClass) {
		// A null filter becomes a null pattern, which JDBC treats as "do not filter".
		String schemaPattern = null;
		if (schemaFilter != null) {
			schemaPattern = schemaFilter.getPattern();
		}
		String tablePattern = null;
		if (tableFilter != null) {
			tablePattern = tableFilter.getPattern();
		}
		TimedAction timedAction = new TimedAction("Database URL " + getConfig().getUrl()
				+ (Objects.isVoid(getConfig().getUser()) ? "" : " , user " + getConfig().getUser()), Logs.JDBC);
		Connection conn = null;
		try {
			conn = openConnection();
			timedAction.add("Connect");
			DatabaseMetaData meta = conn.getMetaData();
			StringBuilder searchMsg = new StringBuilder("Search of tables and views");
			if (!Objects.isVoid(tablePattern)) {
				searchMsg.append(" having name " + tablePattern);
			}
			// An empty catalog means "tables without a catalog" in JDBC, while null means "any
			// catalog". Each case gets its own log text.
			if ("".equals(catalog)) {
				searchMsg.append(", without " + getCatalogTerm());
			} else if (!Objects.isVoid(catalog)) {
				searchMsg.append(", " + getCatalogTerm() + SPACE + catalog);
			}
			if (schemaFilter == null) {
				searchMsg.append(", without " + getSchemaTerm());
			} else if (!Objects.isVoid(schemaPattern)) {
				searchMsg.append(", " + getSchemaTerm() + SPACE + schemaPattern);
			}
			ResultSet tables = null;
			try {
				// On failure only the log line is marked. The outer catch turns the exception into
				// an unchecked one.
				tables = meta.getTables(catalog, schemaPattern, tablePattern, TABLE_TYPES);
				timedAction.add(searchMsg.toString());
			} catch (Exception e) {
				timedAction.add(searchMsg.append(" ... failed").toString());
				throw e;
			}
			ArrayList<T> allTables = new ArrayList<T>();
			// Tab mode is switched on for the result table and switched off again in the inner
			// finally.
			timedAction.toggleTab();
			timedAction.add(getCatalogTerm(), getSchemaTerm(), "Table", "Type");
			try {
				while (tables.next()) {
					String resultCatalog = tables.getString(1);
					String schemaName = tables.getString(2);
					String tableName = tables.getString(3);
					String tableType = tables.getString(4);
					// The name is qualified only when the row has a schema. A catalog alone is
					// never prepended.
					if (!Objects.isVoid(schemaName)) {
						String separator = getCatalogSeparator();
						tableName = schemaName + separator + tableName;
						if (!Objects.isVoid(resultCatalog)) {
							tableName = resultCatalog + separator + tableName;
						}
					}
					try {
						if (resultClass == Table2.class) {
							// getTable is called with the qualified name, and each call can reach
							// the database again.
							allTables.add((T)getTable(tableName));
						} else {
							assert resultClass == TableName.class;
							// Only Table2 and TableName are expected. With assertions disabled,
							// any other class gets TableName instances.
							allTables.add((T) new TableName(resultCatalog, schemaName, tableName));
						}
						timedAction.add(resultCatalog, schemaName, tableName, tableType);
					} catch (Exception e) {
						UncheckedException le = ThrowableUtil.create("Failed to get the information about the table " + tableName, e);
						le.setUserMessage(LOG_ERROR_CODE.JDBC_NO_METADATA);
						le.log();
						timedAction.add(resultCatalog, schemaName, tableName,le.getMessage());
					}
				}
				// Sorted by toString, so the order is stable between calls and independent of the
				// driver.
				Collections.sort(allTables, new Comparator<T>(){
					@Override
					public int compare(T a, T b) {
						return a.toString().compareTo(b.toString());
					}
				});
				return allTables;
			} finally {
				timedAction.toggleTab();
			}
		} catch (Exception e) {
			// Every failure, including the SQLException from getTables, is converted by the
			// database type, which may give it a specific error code such as JDBC_INVALID_NAME.
			throw getQuoter().toUncheckedException("Failed to list the tables of " + toString(), e);
		}
		finally {
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e) {
				ErrorHandler2.handleThrowable(e);
				Logs.JDBC.warn("Failed to close the JDBC connection." + e.getMessage());
			}

			// The connection is closed before the report, and the report is always written.
			timedAction.report();
		}
	}

	/**
	 * Finds the tables matching the given catalog and filters, falling back on
	 * the other catalogs
	 * 
	 * @param catalog
	 *            the catalog name, null for all
	 * @param schemaFilter
	 *            the schema filter, null for none
	 * @param tableFilter
	 *            the table filter, null for all
	 * @param resultClass
	 *            either Table2 or TableName
	 * @return the tables list
	 */
	@SuppressWarnings("unchecked")
	public <T> ArrayList<T> findTables(String catalog, SchemaNameFilter schemaFilter,
			SchemaNameFilter tableFilter, Class<T> resultClass) {
		// Throws the stored failure before any lookup.
		start();
		
		String catalogPattern = catalog;
		if (catalog != null) {
			// validate the catalog name if provided
			catalogPattern = getCatalog(catalog).getName();
		}
		
		// some databases do not support JDBC metadata listing of tables with following catalog and/or schema patterns:
		DatabaseType quoter = getQuoter();
		// When the database type is not available, listing by catalog and schema is not used. Only
		// a literal table name is still passed on.
		if (!quoter.isAvailable()) {
			catalogPattern = null;
			schemaFilter = null;
			if (tableFilter != null && !tableFilter.isLiteral()) {
				tableFilter = null;
			}
		}
		
		ArrayList<T> result = null;
		try {
			result = listTables(catalogPattern, schemaFilter, tableFilter, resultClass);
		} catch (UncheckedException e) {
			try {
				// Only an invalid-name error leads to trying the other catalogs. Any other error
				// is rethrown.
				if (e.isCode(LOG_ERROR_CODE.JDBC_INVALID_NAME)) {
					ThrowableUtil.create("failed to get the tables matching the following criteria: catalog " + catalogPattern + ", schema: "
							+ schemaFilter + ", table: " + tableFilter, e, LOG_ERROR_CODE.FAILOVER).log();;
					// try the other named catalogs
					Collection<DatabaseCatalog> catalogs = getCatalogs();
					for (DatabaseCatalog tableCatalog : catalogs) {
						// Unnamed catalogs and the catalog already tried are skipped.
						if (tableCatalog.isNamed() && !tableCatalog.getName().equals(catalogPattern)) {
							try {
								// expensive search across all catalogs
								result = listTables(tableCatalog.getName(), schemaFilter, tableFilter, resultClass);
							} catch (UncheckedException e2) {
								if (e.isCode(LOG_ERROR_CODE.JDBC_INVALID_NAME)) {
									ThrowableUtil.create("failed to get the tables matching the following criteria: catalog " + tableCatalog.getName() + ", schema: "
											+ schemaFilter + ", table: " + tableFilter, e2, LOG_ERROR_CODE.FAILOVER).log();;
									continue;
								} else {
									throw e;
								}
							}
							// Stops at the first catalog that returns any table.
							if (!Objects.isVoid(result)) {
								// normally only one catalog is the right one
								break;
							}
						}
					}
				} else {
					throw e;
				}
			} catch (UncheckedException e2) {
				// Every error that leaves the failover gets the JDBC_NO_METADATA user message.
				e2.setUserMessage(LOG_ERROR_CODE.JDBC_NO_METADATA);
				throw e2;
			}
		}
		// This retry runs only when nothing was found and a schema filter was given.
		if (Objects.isVoid(result) && !Objects.isVoid(schemaFilter)) {
			// retry schema by schema with a relaxed filter
			schemaFilter.setCaseSensitive(false);
			ArrayList<Schema2> schemas = new ArrayList<Schema2>();
			if (catalogPattern != null) {
				schemas.addAll(getCatalog(catalogPattern).findSchemas(schemaFilter));
			} else {
				for (DatabaseCatalog tableCatalog : getCatalogs()) {
					schemas.addAll(tableCatalog.findSchemas(schemaFilter));
				}
			}
			if (result == null) {
				result = new ArrayList<T>();
			}
			for (Schema2 aSchema : schemas) {
				// Each matching schema is listed with its exact name and the original catalog
				// pattern.
				result.addAll(listTables(catalogPattern, new SchemaNameFilter().withPattern(aSchema.getName()), tableFilter, resultClass));
			}
		}
		return result;
	}

	public DatabaseCatalog getCatalog(String catalogName) {
		// A blank name is mapped to the key that the metadata reader uses for schemas without a
		// catalog.
		if(StringUtils.isBlank(catalogName)) {catalogName = "syn_catalog_default";};
		DatabaseCatalog catalog = info.getCatalogs().get(catalogName);
		if (catalog == null) {
			// When there is exactly one catalog, any name, even an unknown one, resolves to it.
			if (getCatalogs().size() == 1) {
				// a single catalog: use it
				Collection<DatabaseCatalog> catalogs = getCatalogs();
				catalog = catalogs.iterator().next();
			} else {
				// last resort, try case insensitive matching
				for (DatabaseCatalog dbCatalog : getCatalogs()) {
					if (dbCatalog.getName().equalsIgnoreCase(catalogName)) {
						// Returns the first catalog whose name matches ignoring case. The
						// iteration order of the HashMap decides between names that differ only in
						// case.
						return dbCatalog;
					}
				}
			}
		}
		// Can be null when no exact or case-insensitive match exists and there are several
		// catalogs.
		return catalog;
	}

	/**
	 * @return the catalogs
	 */
	public Collection<DatabaseCatalog> getCatalogs() {
		return info.getCatalogs().values();
	}

	/**
	 * Returns the user catalog (DB name) or current user schema
	 * @return the catalog (can be null if the database does not support 'catalog' notion)
	 */
	DatabaseCatalog getUserCatalog() {
		DatabaseCatalog catalog;
		// The name is tried in this order: current schema, then user login, then database name,
		// then the default catalog.
		String searchedName = info.getCurrentSchema();
		if (Objects.isVoid(searchedName)) {
			// fall back on the user login
			searchedName = getConfig().getUser(); 
		}
		catalog = getCatalog(searchedName);
		if (catalog == null) {
			Logs.JDBC.trace("No " + getCatalogTerm() + " named after the user " + searchedName + ". Try with the db name " + info.getDatabaseName());
			catalog = getCatalog(info.getDatabaseName());
		}
		if (catalog == null) {
			Logs.JDBC.trace("Get the default " + getCatalogTerm());
			catalog = getCatalog(null); // default catalog
		}
		return catalog;
	}

	String[] splitName(String tableFullName) {
		// The separator is quoted, so a separator such as "." is matched literally and not as a
		// regex. For example, "db.app.t" splits into 3 parts.
		return tableFullName.split("\\Q" + getCatalogSeparator() + "\\E");
	}

	/**
	 * @return the schema term by this database (ex. owner or schema) ...
	 *         defaulted to "schema"
	 */
	String getSchemaTerm() {
		return Objects.isVoid(info.getSchemaTerm()) ? "schema" : info.getSchemaTerm();
	}

	/**
	 * @return the catalog term by this database (ex. DB or catalog)
	 *         defaulted to "catalog"
	 */
	String getCatalogTerm() {
		return Objects.isVoid(info.getCatalogTerm()) ? "catalog" : info.getCatalogTerm();
	}

	/**
	 * @return some prettified version of product name
	 */
	public String getProductDescription() {
		DatabaseType quoter = getQuoter();
		if (quoter != null) {
			// A formatted version from the database type is preferred over the raw name and
			// version.
			String prettyProduct = quoter.formatProductVersion(info.getProductVersion());
			if (StringUtils.isNotBlank(prettyProduct)) {
				return prettyProduct;
			}
		}
		if (StringUtils.isNotBlank(info.getProductName())) {
			return info.getProductName() + SPACE + info.getProductVersion();
		}
		// A single space, not an empty string, when nothing is known.
		return " ";
	}

	/**
	 * @return some prettified version of driver name
	 */
	public String getDriverDescription() {
		DatabaseType quoter = getQuoter();
		if (quoter != null) {
			String prettyDriver = quoter.formatDriverVersion(info.getDriverVersion());
			if (StringUtils.isNotBlank(prettyDriver)) {
				return prettyDriver;
			}
		}
		if (StringUtils.isNotBlank(info.getDriverName())) {
			return info.getDriverName() + SPACE + info.getDriverVersion();
		}
		return " ";
	}

	/**
	 * @return the current schema
	 */
	public String getCurrentSchema() {
		return info.getCurrentSchema();
	}

	/**
	 * Gets the user who has connected to the database
	 * 
	 * @return the connected user
	 */
	String getUser() {
		return getConfig().getUser();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return getConfig().getUrl();
	}

	/**
	 * Final and secure statement closing
	 * 
	 * @param stmt
	 *            the statement to close
	 */
	void closeStatement(Statement stmt) {
		try {
			if (stmt != null) {
				stmt.close();
			}
		} catch (Exception e2) {
			// A failed close is logged at debug level only and never thrown.
			ThrowableUtil.logDebug(Logs.JDBC, "Failed to close the JDBC statement connected to " + toString(), e2);
		}
	}

	public UncheckedException createError(String message, Throwable e2) {
		UncheckedException e1 = getQuoter().toUncheckedException(message, e2);
		// Only connection failures are stored. Other errors are returned without changing the
		// state.
		if (e1.isCode(LOG_ERROR_CODE.JDBC_CONNECT_FAILED)) {
			// switch to vital connection error
			setFailure(e1);
		}
		return e1;
	}

	/**
	 * Initialization phase
	 * 
	 * @param e
	 *            the failure - null to reset to a valid state (meaning: the
	 *            database is available)
	 */
	void setFailure(UncheckedException e) {
		// Null resets the status to VALID. Any error sets it to UNAVAILABLE.
		if (e == null){
			setStatus(Resource_Status.VALID);
		} else {
			setStatus(Resource_Status.UNAVAILABLE);
		}
		this.lastError = e;
	}

	public void clearFailure() {
		setFailure((UncheckedException) null);
	}
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tormerel.core.application.ManagedResource#start()
	 */
	@Override
	public void start() {
		if (lastError == null) {
			// no problem
			return;
		} else if (lastError.isRecoverable()) {
			lastError = null;
			stop();
		}
		if (lastError != null) {
			// An error that cannot be recovered is thrown on every start() until clearFailure is
			// called.
			throw lastError;
		}
	}

	@Override
	public String getIdentifier() {
		return getConfig().getIdentifier();
	}

	@Override
	public Resource_Status getResourceStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(Resource_Status status) {
		this.status = status;
	}

	/* (non-Javadoc)
	 * @see com.tormerel.core.application.ManagedResource#stop()
	 */
	@Override
	public void stop() {
		// Stopping means reloading the metadata under the lock of the registry.
		DatabaseRegistry.refreshDatabase(this);
	}

	/* (non-Javadoc)
	 * @see com.tormerel.core.application.ManagedResource#getInitError()
	 */
	@Override
	public boolean getInitError() {
		// Always true, whatever the state.
		return true;
	}

	/* (non-Javadoc)
	 * @see com.tormerel.core.application.ManagedResource#getError()
	 */
	@Override
	public UncheckedException getError() {
		return lastError;
	}

	/* (non-Javadoc)
	 * @see com.tormerel.core.application.ManagedResource#getWarning()
	 */
	@Override
	public UncheckedException getWarning() {
		return null;
	}
}
