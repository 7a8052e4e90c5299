/*
 * Shared JDBC behaviour for connection providers. Database metadata comes from the JdbcDatabase
 * that DatabaseRegistry holds for this provider, while the driver and connection properties are
 * resolved lazily and cached in fields. acceptsUrl only consults the cached driver, so getDriver
 * must have succeeded before it can return true. Subclasses supply the URL and credentials and
 * implement connect, for example through openConnection.
 */
package com.tormerel.core.data.connect.provider;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.data.connect.ConnectionLogFormatter;
import com.tormerel.core.data.connect.ConnectionManager;
import com.tormerel.core.data.connect.DatabaseRegistry;
import com.tormerel.core.data.connect.DatabaseType;
import com.tormerel.core.data.connect.JdbcDatabase;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Creates JDBC connections
 */
public abstract class AbstractJdbcProvider<T extends ConfigParameter> extends AbstractConnectionProvider<T> {

	private Driver driver;
	private Properties connectionProperties;

	protected AbstractJdbcProvider(T configuration) {
		super(configuration);
	}

	/**
	 * Starts the registered database and opens one connection, so any failure propagates to the
	 * caller; the connection is closed in finally, and a close failure is only logged as a
	 * warning.
	 */
	@Override
	public final void testConnection() {
		JdbcDatabase database = null;
		Connection c = null;
		try {
			database = getDatabase( );
			database.start( );
			c = database.openConnection( );
		} finally {
			try {
				if (c != null) {
					c.close( );
				}
			} catch (Throwable e) {
				ThrowableUtil.logWarning(Logs.JDBC, "Failed to close the connection to the database " + (database == null ? "" : getDatabase( ).toString( )), e);
			}
		}
	}

	public JdbcDatabase getDatabase() {
		return DatabaseRegistry.getDatabase(this);
	}

	public boolean hasDatabase() {
		return DatabaseRegistry.isRegistered(this);
	}

	@Override
	public String getSchema() {
		return getDatabase( ).getCurrentSchema( );
	}

	@Override
	public String getLabel() {
		String label = super.getLabel( );
		try {
			final JdbcDatabase jdbc = getDatabase( );
			// Appends the default catalog in parentheses, e.g. catalog X gives the URL followed by
			// (X); any failure is logged and the bare URL label is returned.
			if (jdbc != null && jdbc.getDefaultCatalog( ) != null) {
				label += " (" + jdbc.getDefaultCatalog( ) + ")";
			}
		} catch (Throwable exception) {
			ThrowableUtil.create("Failed to get the database path", exception, LOG_ERROR_CODE.FAILOVER).log( );
		}
		return label;
	}

	@Override
	public Driver getDriver() {
		// Once a lookup succeeds the driver is cached, and the configuration check below runs only
		// on uncached lookups.
		if (driver != null) {
			return driver;
		}
		getConfig( ).check( );
		try {
			driver = ConnectionManager.findDriver(getUrl( ));
			if (driver == null) {
				try {
					driver = DriverManager.getDriver(getUrl( ));
				} catch (Throwable cause) {
					UncheckedException uncheckedException = DatabaseType.fromUrl(getUrl( )).toUncheckedException("No driver found to connect to the URL " + getUrl( ), cause);
					// A generic JDBC failure for the database type gets the no-driver user
					// message.
					if (uncheckedException.isCode(LOG_ERROR_CODE.JDBC_FAILURE)) {
						uncheckedException.setUserMessage(LOG_ERROR_CODE.JDBC_NO_DRIVER);
					}
					throw uncheckedException;
				}
			}
			return driver;
		} catch (UncheckedException exception) {
			// Unchecked failures from either lookup disable the configuration before being
			// rethrown; failures from the configuration check above are outside this handler.
			getConfig( ).disable("No database connection to " + getUrl( ), exception, LOG_ERROR_CODE.JDBC_CONNECT_FAILED);
			throw exception;
		}
	}

	@Override
	public boolean acceptsUrl(String url) {
		boolean result = false;
		try {
			// False until getDriver has cached a driver; an SQLException from the driver is logged
			// and also yields false.
			result = driver != null && driver.acceptsURL(url);
		} catch (final SQLException e) {
			ThrowableUtil.create("Failed to check if the driver accepts the url " + url, e).log( );
		}
		return result;
	}

	/**
	 * Creates a new JDBC connection
	 *
	 * @return the JDBC connection
	 * @throws SQLException error
	 */
	protected final Connection openConnection() throws SQLException {
		return DriverManager.getConnection(getUrl( ), getConnectionProperties( ));
	}

	@Override
	public String getVendor() {
		JdbcDatabase db = getDatabase( );
		if (db != null) {
			return db.getProductDescription( );
		}
		return null;
	}

	@Override
	public String getProtocol() {
		JdbcDatabase db = getDatabase( );
		if (db != null) {
			return db.getDriverDescription( );
		}
		// Without a registered database the driver is described instead, which may start the
		// driver lookup and throw its exceptions.
		return ConnectionLogFormatter.describe("", getDriver( ));
	}

	private Properties getConnectionProperties() {
		// Built once and cached, so later changes to the user or password are not picked up.
		if (connectionProperties == null) {
			final Properties result = new Properties( );
			if (getUser( ) != null) {
				result.put("user", getUser( ));
			}
			if (getPassword( ) != null) {
				result.put("password", getPassword( ));
			}
			// For Oracle URLs the application display name, cut to its first 32 characters, is
			// sent as the session program property.
			if (DatabaseType.fromUrl(getUrl( )) == DatabaseType.ORACLE) {
				String name = ApplicationLifecycle.getInstance( ).getDisplayName( );
				if (name.length( ) > 32) {
					name = name.substring(0, 32);
				}
				result.put("v$session.program", name);
			}
			connectionProperties = result;
		}
		return connectionProperties;
	}

	public abstract Connection connect() throws SQLException;

	@Override
	public String getIdentifier() {
		return "Driver to " + getUrl( );
	}

	@Override
	public String toString() {
		return "Driver to " + getUrl( );
	}
}
