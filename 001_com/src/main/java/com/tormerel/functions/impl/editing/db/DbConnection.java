/*
 * Holds a database user name and password pair for edit-database connections, built from the
 * project's EDITDBCONNECT configuration by fromConfig. A configured plain password is passed
 * through CryptoUtil.encrypt for the WEBOFFICE_USER environment before it is wrapped in a
 * Password, so getPassword returns that encrypted form. hasCredentials tells callers whether both
 * parts are present, and toString masks the password.
 */
package com.tormerel.functions.impl.editing.db;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.credentials.Credentials;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.project.EDITDBCONNECT_Config;
import com.tormerel.core.util.url.CryptoUtil;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class DbConnection implements Credentials {

	private final String user;
	private final Password credentials;
	
	public DbConnection(String lUser, Password lCredentials) {
		this.user = lUser;
		this.credentials = lCredentials;
	}
	
	/**
	 * A null config or a void user name gives a connection with both fields null, so
	 * hasCredentials is false. Otherwise a non-blank password is encrypted, and a blank one leaves
	 * a Password over the empty string. In that case hasCredentials is still true whenever a user
	 * is set.
	 */
	public static DbConnection fromConfig(EDITDBCONNECT_Config config) {
		if (config == null || Objects.isVoid(config.getUser())) {
			return new DbConnection(null, null);
		} else {
			String storablePassword = ""; //$NON-NLS-1$
			if (StringUtils.isNotBlank(config.getPwd())) {
				storablePassword = CryptoUtil.encrypt(config.getPwd(), ApplicationEnvironmentType.WEBOFFICE_USER);

			}
			return new DbConnection(config.getUser(), new Password(storablePassword) );
		}
	}
	
	@Override
	public String getUsername() {
		return user;
	}

	@Override
	public Password getPassword() {
		return credentials;
	}
	
	/**
	 * fromConfig always sets both parts or neither, so this only returns false for connections
	 * built that way when the user is missing, or for instances built directly with nulls.
	 */
	public boolean hasCredentials() {
		return getUsername() != null && getPassword() != null;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("user", user);
		// The password is never printed; a fixed mask stands in for it.
		builder.append("password", "***");
		return builder.toString();
	}

}
