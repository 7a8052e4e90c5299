package com.tormerel.core.authentication.secret;

/**
 * References to username and password, combined.
 *
 *
 */
public interface Credentials
{
	String getUsername();
	Secret getPassword();
	
	/**
	 * The username may be empty. The password must be non-null and non-blank.
	 */
	default boolean isComplete()
	{
		return getUsername() != null && getPassword() != null && ! getPassword().isEmpty();
	}
}
