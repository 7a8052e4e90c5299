package com.tormerel.core.data.connect.provider;

import com.tormerel.core.config.project.DBCONNECT_Config;
import com.tormerel.core.util.logging.Logs;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Builds {@code JDBC} database connections.
 * Used to manage connections to the <code><span class="code">DBCONNECT</span></code> project configured database.
 */
public abstract class DbConnectJdbcProvider extends AbstractJdbcProvider<DBCONNECT_Config> {

	/**
	 * Creates a provider for the {@code configuration} specified.
	 *
	 * @param config must not be {@code null}.
	 */
	protected DbConnectJdbcProvider(DBCONNECT_Config config) {
		super(config);
	}

	@Override
	public final String getUrl() {
		String result = getConfig( ).getUrl( );
		// Trims surrounding whitespace from the configured URL; null passes through unchanged.
		return result == null ? result : result.trim( );
	}

	@Override
	public final String getUser() {
		return getConfig( ).getUsrname( );
	}

	@Override
	public final String getPassword() {
		return getConfig( ).getPwd( );
	}

	/**
	 * Throws the configuration error; subclasses create the connection.
	 */
	@Override
	public Connection connect() throws SQLException {
		// Throws whatever checkConfig returns; when that is null, Java throws a
		// NullPointerException instead.
		throw checkConfig( );
	}

	/**
	 * Read-only is set on every connection; failures are logged and, when a database is
	 * registered, recorded there, but never thrown.
	 */
	protected void optimizeConnection(Connection connection) {
		try {
			// always set to read-only to improve performance ...
			if (connection != null) {
				connection.setReadOnly(true);
			}
		} catch (final SQLException e) {
			Logs.JDBC.error(String.format("Optimizing the database connection failed: %s", e));
			if (hasDatabase( )) {
				getDatabase( ).createError("Failed optimizing the SQL connection", e);
			}
		}
	}
}
