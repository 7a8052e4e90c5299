/*
 * Caches connection providers in a map keyed by user, password and URL joined with @@. reserveKey
 * can store a key with a null value before any provider exists, so lookups, sorting and closing
 * all tolerate null entries. register later stores a provider under the key built from its own
 * getters. register, reserveKey and closeAll are synchronized; the other reads are not.
 */
package com.tormerel.core.data.connect.provider;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.appli.Dbconnect;
import com.tormerel.core.config.project.DBCONNECT_Config;
import com.tormerel.core.data.connect.ConnectionLogFormatter;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import java.sql.Driver;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This registry holds all database connections built from the parameters, which are supposed to be applied to connect.
 */
public class ConnectionProviderRegistry {

	/**
	 * The created providers by key.
	 */
	private Map<String, AbstractConnectionProvider< ? extends ConfigParameter>> providers;

	public ConnectionProviderRegistry() {
		providers = new HashMap<>( );
	}

	/**
	 * Returns null both for unknown keys and for keys reserved without a provider.
	 */
	private AbstractConnectionProvider< ? > getByKey(String key) {
		final Object result = providers.get(key);
		if (result == null) {
			return null;
		}
		return (AbstractConnectionProvider< ? >) result;
	}

	/**
	 * Returns a provider
	 */
	@SuppressWarnings("unchecked")
	public <T extends ConfigParameter> AbstractConnectionProvider<T> getProvider(T parameter) {
		// The cast is unchecked: the key ignores the parameter class, so any provider with the
		// same user, password and URL is returned.
		return (AbstractConnectionProvider<T>) getByKey(buildKey(parameter));
	}

	/**
	 * Returns all providers
	 */
	public List<AbstractConnectionProvider< ? extends ConfigParameter>> getAllProviders() {
		// Copies the values, null reservations included, which sort first; the rest are ordered by
		// URL, then by user with null first.
		List<AbstractConnectionProvider< ? extends ConfigParameter>> result = new ArrayList<>(providers.values( ));
		Collections.sort(result, new Comparator<AbstractConnectionProvider< ? >>() {
			@Override
			public int compare(AbstractConnectionProvider< ? > provider1, AbstractConnectionProvider< ? > provider2) {
				if (provider1 == provider2) {
					return 0;
				}
				if (null == provider2) {
					return 1;
				}
				if (null == provider1) {
					return -1;
				}
				int result = provider1.getUrl( ).compareTo(provider2.getUrl( ));
				if (result == 0) {
					String user1 = provider1.getUser( );
					String user2 = provider2.getUser( );
					if (user1 == null) {
						return user2 == null ? 0 : -1;
					}
					if (user2 == null) {
						return 1;
					}
					result = user1.compareTo(user2);
					// Passwords break ties only by hash difference, and only when both are
					// non-null; otherwise an equal URL and user give 0.
					if (result == 0 && provider1.getPassword( ) != null && provider2.getPassword( ) != null) {
						// just any hashcode
						result = provider1.getPassword( ).hashCode( ) - provider2.getPassword( ).hashCode( );
					}
				}
				return result;
			}
		});
		return result;
	}

	/**
	 * Cache the {@code provider} under its key.
	 */
	public synchronized void register(AbstractConnectionProvider< ? extends ConfigParameter> provider) {
		// The key uses the provider's getters, which can differ from the raw configuration that
		// buildKey reads, e.g. a trimmed URL or a decrypted password.
		providers.put(joinKey(provider.getUser( ), provider.getPassword( ), provider.getUrl( )), provider);
	}

	private static <T extends ConfigParameter> String buildKey(T parameter) {
		return joinKey(getUsername(parameter), getPassword(parameter), getUrl(parameter));
	}

	private static String joinKey(String userId, String secret, String url) {
		// A null user becomes empty, while a null password or URL is appended as the text null;
		// user a, password b and URL u give a@@b@@u.
		StringBuffer sb = new StringBuffer(userId == null ? "" : userId);
		sb.append("@@").append(secret).append("@@").append(url);
		return sb.toString( );
	}

	/**
	 * Returns the key of the database connection for the given request, reserving it if it is not registered yet.
	 *
	 * @param request the connection details to find.
	 * @return the associated key of the database connection.
	 */
	public synchronized String reserveKey(ConfigParameter request) {
		// When the key is present, the stored equal key instance is returned; otherwise the key is
		// reserved with a null provider.
		String key = buildKey(request);
		if (providers.containsKey(key)) {
			for (String existingKey : providers.keySet( )) {
				if (key.equals(existingKey)) {
					return existingKey;
				}
			}
		} else {
			providers.put(buildKey(request), null);
		}
		return key;
	}

	/**
	 * Closes all cached connection providers, in order to remove the database connections.
	 */
	public synchronized void closeAll() {
		// Release failures are logged per provider so that the rest are still released, and the
		// map is cleared after the loop.
		for (String key : providers.keySet( )) {
			try {
				AbstractConnectionProvider< ? > prov = getByKey(key);
				if (prov != null) {
					prov.release( );
				}
			} catch (Exception ex) {
				ThrowableUtil.logWarning(Logs.JDBC, ConnectionLogFormatter.describe("Failed to close a connection provider", ex), ex);
			}
		}
		providers.clear( );
	}

	/**
	 * @see java.sql.Driver#acceptsURL(String)
	 */
	public Driver findDriver(String url) {
		// Returns the driver of the first provider whose cached driver accepts the URL; with
		// several matches, HashMap order decides.
		for (AbstractConnectionProvider< ? > provider : providers.values( )) {
			if (provider != null && provider.acceptsUrl(url)) {
				return provider.getDriver( );
			}
		}
		return null;
	}

	/**
	 * @return the URL.
	 */
	public static String getUrl(ConfigParameter dbConf) {
		// Any parameter that is not a DBCONNECT_Config is cast to Dbconnect, here and in the two
		// helpers below, so other types throw ClassCastException.
		return dbConf instanceof DBCONNECT_Config ? ((DBCONNECT_Config) dbConf).getUrl( ) : ((Dbconnect) dbConf).getUrl( );
	}

	private static String getUsername(ConfigParameter dbConf) {
		return dbConf instanceof DBCONNECT_Config ? ((DBCONNECT_Config) dbConf).getUsrname( ) : ((Dbconnect) dbConf).getUsrname( );
	}

	private static String getPassword(ConfigParameter dbConf) {
		return dbConf instanceof DBCONNECT_Config ? ((DBCONNECT_Config) dbConf).getPwd( ) : ((Dbconnect) dbConf).getPwd( );
	}
}
