package com.tormerel.core.data.connect.provider;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.ConfigReferenceRegistry;
import com.tormerel.core.config.appli.Dbconnect;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.url.CryptoUtil;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;
import com.tormerel.weboffice.commons.crypto.CryptoFailedException;

import org.apache.commons.lang3.StringUtils;

/**
 * Creates dbconnect data base connection details, as it uses an encrypted password.
 */
public class EncryptedDbconnectProvider extends DbconnectProvider {

	public EncryptedDbconnectProvider(Dbconnect dbconnectConfig) {
		super(dbconnectConfig);
	}

	/**
	 * Returns a fresh empty registry on every call, so the references of this provider are never
	 * kept.
	 */
	@Override
	public ConfigReferenceRegistry getSettings() {
		return new ConfigReferenceRegistry( );
	}

	/**
	 * Left empty so the constructor records no settings reference for this configuration.
	 */
	@Override
	public void applyParameter(ConfigParameter parameter) {
		// do not apply
	}

	@Override
	public String getPassword() {
		// A blank password is none, as a configured connection has it (ConnectionManager.trimCredentials).
		if (StringUtils.isBlank(getConfig( ).getPwd( ))) {
			return null;
		}
		try {
			// The configuration stores the password encrypted; it is decrypted on every call and
			// never cached here.
			return CryptoUtil.decrypt(getConfig( ).getPwd( ), ApplicationEnvironmentType.WEBOFFICE_USER);
		} catch (CryptoFailedException e) {
			throw ThrowableUtil.create("FAILED :: get the database connection password", e);
		}
	}
}
