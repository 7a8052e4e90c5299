/*
 * Holds a user instance as a ManagedReference bound to the User type, also marked as a
 * SessionValue.
 */
package com.tormerel.core.authorization.users;

import com.tormerel.core.application.ManagedReference;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;

public class UserReference extends ManagedReference<User> implements SessionValue
{
	private static final long serialVersionUID = -8834035062968382702L;
	
	public UserReference(Object instance) 
	{
		super(instance, User.class);
	}
}
