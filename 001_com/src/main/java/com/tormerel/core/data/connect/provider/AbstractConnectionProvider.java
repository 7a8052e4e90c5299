package com.tormerel.core.data.connect.provider;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.ConfigReferenceRegistry;
import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.util.Identifiable;
import com.tormerel.core.util.UncheckedException;

import java.sql.Driver;

/**
 * Used to manage the creation of {@code Connection}s.<BR>
 * A connection provider encapsulates how a {@code JDBC Driver} is set up and reused repeatedly for every required connection.
 */
public abstract class AbstractConnectionProvider<T extends ConfigParameter> implements Identifiable {

	/**
	 * The represented settings.
	 */
	private final T config;

	/**
	 * The settings this provider depends on.
	 */
	private final ConfigReferenceRegistry settings;

	/**
	 * Creates a provider for the {@code configuration} specified.
	 *
	 * @param config must not be {@code null}.
	 */
	protected AbstractConnectionProvider(T config) {
		super();
		this.config = config;
		this.settings = new ConfigReferenceRegistry( );
		// Runs before any subclass constructor body, so an override of applyParameter sees
		// subclass fields still unset.
		applyParameter(config);
	}

	/**
	 * Returns the connection URL to use.
	 */
	public abstract String getUrl();

	/**
	 * Returns a label with database connection URL. This method is used to construct the user messages.
	 */
	public String getLabel() {
		return getUrl( );
	}

	/**
	 * Returns given schema.
	 */
	public abstract String getSchema();

	/**
	 * Returns the username to use.
	 */
	public abstract String getUser();

	/**
	 * Returns the password to use. This password corresponds to the user returned by {@link #getUser()}.
	 */
	public abstract String getPassword();

	/**
	 * Returns the DBMS vendor name and version details.
	 */
	public abstract String getVendor();

	/**
	 * Returns the driver and connection string settings.
	 */
	public abstract String getProtocol();

	/**
	 * Returns the configuration, this provider is based on.
	 */
	protected final T getConfig() {
		return config;
	}

	/**
	 * Returns whether the configuration of this provider is a named parameter.
	 */
	public boolean isBaseConfig() {
		return config instanceof NamedParameter;
	}

	/**
	 * Returns whether this a unified module database.
	 */
	public final boolean isUmDatabase() {
		return (this instanceof DbUmConnectionProvider);
	}

	/**
	 * Returns whether this provider provides direct connections.
	 */
	public boolean isDirect() {
		return false;
	}

	/**
	 * Returns whether existing connections are kept in a pool for repeated usage.
	 */
	public boolean isPooled() {
		return false;
	}

	/**
	 * Returns the settings, this provider needs to operate a connection.
	 */
	public ConfigReferenceRegistry getSettings() {
		return settings;
	}

	/**
	 * Ensures that the settings needed to instantiate the provider is valid.
	 */
	public UncheckedException checkConfig() {
		// Validation failures surface as exceptions from check; this base version always returns
		// null, while subclasses return a stored error instead.
		getConfig( ).check( );
		return null;
	}

	/**
	 * Tests this provider in order to raise the most significant error.
	 */
	public abstract void testConnection();

	/**
	 * Records the parameter as a dependency in the settings registry; the constructor calls it
	 * once with the provider's own configuration.
	 */
	public void applyParameter(ConfigParameter config) {
		getSettings( ).addReference(config);
	}

	/**
	 * Releases resources held for connection management.
	 */
	public void release() {
		// at the base class this does nothing
	}

	/**
	 * Returns whether this provider can create a connection to the given URL.
	 */
	public boolean acceptsUrl(String Url) {
		return false;
	}

	/**
	 * Returns the usable driver.
	 */
	public Driver getDriver() {
		return null;
	}

	/**
	 * getUrl must not return null, or hashing throws; user and password may be null.
	 */
	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hash over URL, user and password, matching the fields compared in equals.
		result = prime * result + getUrl( ).hashCode( );
		result = prime * result + (getUser( ) == null ? 0 : getUser( ).hashCode( ));
		result = prime * result + (getPassword( ) == null ? 0 : getPassword( ).hashCode( ));
		return result;
	}

	/**
	 * Final so every subclass shares the same identity: two providers are equal when URL, user and
	 * password match, regardless of their concrete class.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Casts without a type check, so comparing with a non-provider object throws
		// ClassCastException rather than returning false.
		AbstractConnectionProvider< ? > other = (AbstractConnectionProvider< ? >) obj;
		// Throws NullPointerException when this provider's URL is null.
		if (!getUrl( ).equals(other.getUrl( ))) {
			return false;
		}
		String otherUserName = other.getUser( );
		if (otherUserName == null) {
			if (getUser( ) != null) {
				return false;
			}
		} else if (!otherUserName.equals(getUser( ))) {
			return false;
		}
		String otherUsrPwd = other.getPassword( );
		if (otherUsrPwd == null) {
			if (getPassword( ) != null) {
				return false;
			}
		} else if (!otherUsrPwd.equals(getPassword( ))) {
			return false;
		}
		return true;
	}
}
