/*
 * Adds to a named user credential the path of the session it belongs to, taken from the current
 * subsession when none is given. Hashing, equality and toString all include that value, so the
 * same user and secret captured in two different subsessions give distinct credentials.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.credential;

import com.tormerel.core.authentication.secret.Secret;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.NamedUserCredentials;
import com.tormerel.util.StringUtil;

import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * A named user credential, consisting of a name, a secret and the user name of the current session.
 */
public class UserCredential extends NamedUserCredential implements NamedUserCredentials {

	/**
	 * Generated once when the class loads, so every credential built outside a subsession shares
	 * this one value.
	 */
	public static final String ANONYMOUS_ID = StringUtil.createUID();

	private final String username;

	public UserCredential(final String userName, final Secret secret) {
		super(userName, secret);
		// Reads the subsession at construction time; later changes to the current subsession do
		// not affect this credential.
		username = currentUsername();
	}

	public UserCredential(final String userName, final Secret secret, final String username) {
		super(userName, secret);
		this.username = username;
	}

	@Override
	public String getUserName() {
		return username;
	}

	@Override
	public int hashCode() {
		// A null session value adds 0, leaving the base hash unchanged.
		return super.hashCode() + 31 * (username == null ? 0 : username.hashCode());
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || obj.getClass() != this.getClass()) {
			return false;
		}
		final UserCredential c = (UserCredential) obj;
		// A null session value on either side makes distinct instances unequal.
		if (super.equals(c) &&
				(username != null && c.username != null)) {
			return this.username.equals(c.username);

		}
		return false;
	}

	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("username", getUser());
		builder.append("referer", getUserName());
		return builder.toString();
	}

	public static Optional<String> findSessionUser() {
		final Session session = SubsessionManager.getCurrentSubsession();
		if (session != null) {
			return Optional.of(session.getPath());
		}
		return Optional.empty();
	}
	
	public static String currentUsername() {
		return findSessionUser().orElse(ANONYMOUS_ID);
	}
}
