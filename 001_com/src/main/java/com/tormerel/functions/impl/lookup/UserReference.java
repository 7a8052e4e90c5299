package com.tormerel.functions.impl.lookup;

import com.tormerel.core.authorization.users.User;

/**
 * Lookup reference for {@link User} instances.
 */
public class UserReference extends EntityReference<User> {
	/**
	 * Needed by EntityReference.of, which instantiates references reflectively.
	 */
	protected UserReference() {
	}

	@Override
	protected Class<User> entityClass() {
		return User.class;
	}

}
