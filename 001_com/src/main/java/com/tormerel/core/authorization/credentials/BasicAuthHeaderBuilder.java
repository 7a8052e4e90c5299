package com.tormerel.core.authorization.credentials;

import java.util.Objects;

/**
 * A user name with its password, as sent in an HTTP authentication header (basic or digest).
 */
public class BasicAuthHeaderBuilder implements Credentials {

	private final String username;

	private final Password password;

	public BasicAuthHeaderBuilder(final String username, final Password password) {
		this.username = username;
		// A null password becomes the empty password, so getPassword, equals, hashCode and
		// toString never meet a null password.
		this.password = password != null ? password : Password.empty();
	}

	@Override
	public String getUsername() {
		return username;
	}

	/** Same as {@link #getUsername()}. */
	public String getUsername3() {
		return username;
	}

	@Override
	public Password getPassword() {
		return password;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		// Comparing the classes keeps a subclass instance from ever equaling this class, so equals
		// stays symmetric.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		final BasicAuthHeaderBuilder other = (BasicAuthHeaderBuilder) obj;
		// The username may be null; Objects.equals and Objects.hash accept that.
		return Objects.equals(username, other.username) && Objects.equals(password, other.password);
	}

	@Override
	public int hashCode() {
		return Objects.hash(username, password);
	}

	/** The password is masked. */
	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + username + ", " + password.masked() + "]";
	}
}
