package com.tormerel.core.authorization.user;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.AuthorizedProject;

/**
 * Provides default implementations of token related getters.
 * 
 */
public interface UserTokenDefaults extends AuthorizedUser {

	/**
	 * Provides no token by default
	 * 
	 */
	@Override
	default IUserToken getTokenByName(String a_sIdentifier) {
		// Implementors without tokens get null rather than an exception.
		return null;
	}

	/**
	 * Provides no token by default
	 * 
	 */
	@Override
	default IUserToken getTokenFor(AuthorizedProject a_oProjectCode) {
		// Null means the user holds no token for the project.
		return null;
	}

}
