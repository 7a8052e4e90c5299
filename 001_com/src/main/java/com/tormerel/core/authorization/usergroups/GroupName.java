package com.tormerel.core.authorization.usergroups;

import java.io.Serializable;
import java.util.Objects;

/**
 * The name of a user group of the user management.
 */
public final class GroupName implements Serializable {

	private static final long serialVersionUID = -2694430164412170811L;

	private final String name;

	public GroupName(final String name) {
		// A null name is rejected here, so equals, hashCode and toString can use name without a
		// null check.
		this.name = Objects.requireNonNull(name, "name");
	}

	/** The name of the group, e.g. to collect the names of the groups of a user. */
	public static String fromUserGroup(final GroupName group) {
		// A null group throws a NullPointerException.
		return group.getName();
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(final Object obj) {
		return (obj instanceof GroupName) && name.equals(((GroupName) obj).name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
