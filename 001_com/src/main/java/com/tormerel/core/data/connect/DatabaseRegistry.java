package com.tormerel.core.data.connect;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.connect.provider.AbstractConnectionProvider;
import com.tormerel.core.data.connect.provider.AbstractJdbcProvider;
import com.tormerel.core.util.ThrowableUtil;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Provide the metadata informations describing a database once :
 * <ul>
 * <li>connection exploration done through catalog/database and database
 * name</li>
 * <li>schemas
 * <li>metadata queries</li>
 * </ul>
 */
public class DatabaseRegistry {

	/**
	 * Keyed by the provider, so lookups depend on its equals and hashCode. All writes happen while
	 * holding this map's lock.
	 */
	private static final ConcurrentHashMap<AbstractConnectionProvider<?>, JdbcDatabase> databases = new ConcurrentHashMap<AbstractConnectionProvider<?>, JdbcDatabase>();

	/**
	 * No object creation for a utility class
	 */
	private DatabaseRegistry() {
	}

	/**
	 * @param config
	 *            the config managed against this DB
	 * @return the database info (after refresh if needed)
	 */
	public static JdbcDatabase getDatabase(AbstractJdbcProvider<? extends ConfigParameter> config) {
		try {
			// This first read is done without the lock. A hit returns the instance already
			// registered.
			JdbcDatabase database = databases.get(config);
			// in many cases, the database already exists
			if (database == null) {
				// connect and load the metadata only once
				synchronized (databases) {
					// double check locking
					database = databases.get(config);
					// The second check under the lock stops two threads from loading the same
					// database twice.
					if (database == null) {
						database = new JdbcDatabase(config);
						// The instance is loaded before it is put in the map. A failed load is
						// still registered, with its failure status.
						database.reload();
						databases.put(config, database);
					}
				}
			}
			return database;
		} catch (Exception e) {
			// Any failure, including a failed connect during reload, is wrapped as the
			// initialization error.
			throw ThrowableUtil.create("Failed to initialize the database", e);
		}
	}

	/**
	 * @param config
	 *            the config was added to the list of managed databases
	 * @return true is the database has been added to the list of managed
	 *         database
	 */
	public static boolean isRegistered(AbstractJdbcProvider<? extends ConfigParameter> config) {
		return databases.containsKey(config);
	}

	/**
	 * Reloads the metadata of the given database
	 */
	static void refreshDatabase(JdbcDatabase database) {
		synchronized (databases) {
			// Reloads are serialized with the creation of databases, so a reload blocks
			// getDatabase for new configs.
			database.reload();
		}
	}

	/**
	 * Reset to the initial state
	 */
	public synchronized static void clearDatabases() {
		databases.clear();
	}
}
