/*
 * Chooses the provider type for a DBCONNECT configuration: a configured pool class yields a
 * ConnectionPoolProvider; otherwise a plain JDBC provider is built, using ConfiguredConnection
 * when the URL names SQLite. Each call constructs a new provider.
 */
package com.tormerel.core.data.connect.provider;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.DBCONNECT_Config;
import com.tormerel.core.data.connect.DatabaseType;
import com.tormerel.core.data.connect.config.ConfiguredConnection;
import com.tormerel.core.util.logging.Logs;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

/**
 * Builds the connection provider for {@link DBCONNECT_Config database configuration}.
 */
public class ConnectionProviderFactory {

	private ConnectionProviderFactory() {
	}

	/**
	 * Creates the database connection provider for given configuration.
	 */
	public static AbstractConnectionProvider< ? extends ConfigParameter> create(DBCONNECT_Config base) {
		// A null configuration fails with an exception before any logging.
		Validate.notNull(base, "DBCONNECT configuration must not be null");
		if (Logs.JDBC.isTraceEnabled( )) {
			Logs.JDBC.trace("Add the DB Connect Configuration to access " + base.getUrl( ));
		}
		// Only a null pool class counts as unpooled; any other value selects the pooled provider.
		if (base.getConnpool_Class( ) == null) {
			return createJdbc(base);
		}
		return createPooled(base);
	}

	private static PlainJdbcProvider createJdbc(final DBCONNECT_Config configuration) {
		if (isSqlite(configuration)) {
			// ConfiguredConnection is returned as a PlainJdbcProvider, so it must remain a subtype
			// of it.
			return new ConfiguredConnection(configuration);
		}
		return new PlainJdbcProvider(configuration);
	}

	/**
	 * Returns whether the configured URL points to a SQLite database.
	 */
	private static boolean isSqlite(final DBCONNECT_Config configuration) {
		final String url = configuration.getUrl( );
		// A blank or null URL counts as not SQLite, so DatabaseType.fromUrl is never called with
		// it.
		return StringUtils.isBlank(url) ? false : DatabaseType.fromUrl(url) == DatabaseType.SQLITE;
	}

	private static ConnectionPoolProvider createPooled(DBCONNECT_Config base) {
		return new ConnectionPoolProvider(base);
	}
}
