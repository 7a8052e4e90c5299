/*
 * Builds database credentials for editing from an EDITDBCONNECT configuration entry and exposes
 * them through the Credentials interface. fromConfig turns configuration into an instance,
 * hasCredentials reports whether both parts are present, and toString masks the password.
 */
package com.tormerel.functions.impl.editing.connection;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.authentication.secret.Credentials;
import com.tormerel.core.authentication.secret.Secret;
import com.tormerel.core.config.project.EDITDBCONNECT_Config;
import com.tormerel.core.util.crypto.CryptoUtil;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/** Database credentials for editing, read from the EDITDBCONNECT configuration */
public class EditDbConnection implements Credentials {

	private final String user;
	private final Secret password;

	public EditDbConnection(String user, Secret password) {
		this.user = user;
		this.password = password;
	}

	/**
	 * A null entry or a void user gives an instance with neither user nor password, so
	 * hasCredentials returns false and the stored password is never read.
	 */
	public static EditDbConnection fromConfig(EDITDBCONNECT_Config configured) {
		if (configured == null || Objects.isVoid(configured.getUser())) {
			return new EditDbConnection(null, null);
		}
		String pwd = "";
		// Only a non-blank stored password is decrypted. A blank one leaves pwd empty, but the
		// result still holds a non-null Secret, so hasCredentials returns true.
		if (StringUtils.isNotBlank(configured.getPwd())) {
			pwd = CryptoUtil.decrypt(configured.getPwd(), ApplicationEnvironmentType.WEBOFFICE_USER);
		}
		return new EditDbConnection(configured.getUser(), new Secret(pwd));
	}

	@Override
	public String getUsername() {
		return user;
	}

	@Override
	public Secret getPassword() {
		return password;
	}



	public boolean hasCredentials() {
		return getUsername() != null && getPassword() != null;
	}

	@Override
	public String toString() {
			ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
			builder.append("user", user);
			// A fixed mask replaces the password, so printing or logging this object never shows
			// the secret.
			builder.append("password", "***");
			return builder.toString();
	}
}
