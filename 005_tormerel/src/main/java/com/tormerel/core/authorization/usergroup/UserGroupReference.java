/*
 * Typed reference to a project user group. It passes ProjectUserGroup as the target class to the
 * generic reference base.
 */
package com.tormerel.core.authorization.usergroup;

import com.tormerel.core.reference.ReferenceImpl;

/**
 * Reference to a <code>ProjectUserGroup</code>.
 */
public class UserGroupReference extends ReferenceImpl<ProjectUserGroup>
{
	private static final long serialVersionUID = -8374251781027218024L;
	public UserGroupReference(Object reference)
	{
		super(reference, ProjectUserGroup.class);
	}
}
