/*
 * Ties a ManagedReference to the UserGroup type, passing the caller's management object and
 * UserGroup.class to the superclass.
 */
package com.tormerel.core.authorization.usergroups;

import com.tormerel.core.application.ManagedReference;

public class UserGroupReference extends ManagedReference<UserGroup> {

	private static final long serialVersionUID = -8374251781027218024L;
	
	public UserGroupReference(Object management) {
		super(management, UserGroup.class);
	}
}
