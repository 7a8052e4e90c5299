package com.tormerel.core.authorization.usergroups;

import com.tormerel.core.application.ManagedHandle;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

/**
 * Creates and caches user groups so each identifier maps to one registered instance; all creation
 * goes through one shared lock.
 */
public class UserGroupFactory {

	private UserGroupFactory() {
	}
	
	/**
	 * Single lock for every group kind, so two threads never register competing instances for the
	 * same reference.
	 */
	private static final Object lock = new Object();

	public static InternalAnonymousUserGroup getAnonymousUserGroup() {
		return getInternalUserGroup(InternalAnonymousUserGroup.class);
	}

	public static FtsSubindexManagerUserGroup getFtsSubindexManagerUserGroup() {
		return getInternalUserGroup(FtsSubindexManagerUserGroup.class);
	}

	/**
	 * The group class must declare a static no-arg createRef and a no-arg constructor; otherwise
	 * the reflective failure is rethrown wrapped with the class name.
	 */
	private static <G extends UserGroup> G getInternalUserGroup(Class<G> userGroupTypeClass) {
		try {
			UserGroupReference userGroupRef = (UserGroupReference) userGroupTypeClass.getDeclaredMethod("createRef").invoke(null);
			G userGroup = (G) userGroupRef.get();
			// check if internal user group already exists
			if (userGroup != null) {
				// requested internal user group exists
				return userGroup;
			}
			// internal user group does not exist -> to create the internal user group now no other internal user group shall be created
			synchronized (lock) {
				// inner check due to thread-safety
				userGroupRef = (UserGroupReference) userGroupTypeClass.getDeclaredMethod("createRef").invoke(null);
				// Re-read under the lock because another thread may have registered the group
				// between the unlocked check and acquiring the lock.
				userGroup = (G) userGroupRef.get();
				if (userGroup == null) {
					userGroup = userGroupTypeClass.newInstance();
					userGroupRef.register(userGroup);
					if (Logs.AUTHORIZATION.isDebugEnabled()) {
						Logs.AUTHORIZATION.debug("Internal user group '" + userGroup.getIdentifier() + "' created");
					}
				}
			}
			return userGroup;
		} catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException | InstantiationException e) {
			// Any reflection failure, including an exception thrown inside createRef or the
			// constructor, surfaces as this one wrapped error.
			throw ThrowableUtil.create(String.format("Cannot create internal user group of class type %s", userGroupTypeClass.getCanonicalName()), e);
		}
	}

	/** Gets a user management user group.
	 * @param groupName name of the user group
	 * @return the user management user group
	 */
	public static UserGroup getUserGroup(GroupName groupName) {
		return getUserGroup(groupName, null);
	}

	/**
	 * Gets a user management user group for specific members.
	 * @param groupName name of the user group - must not be {@code null}
	 * @param memberNames names of further members of this user group - may be {@code null} or empty
	 * @return the user group
	 */
	public static UserGroup getUserGroup(GroupName groupName, List<String> memberNames) {
		// The member set always contains the group name itself; duplicates in memberNames
		// collapse.
		Set<GroupName> memberSet = toMemberSet(groupName.getName(), memberNames);
		// The identifier is built from the raw member list, so the same members in any order or
		// with repeats of the group name map to one cached group.
		String identifier = new UserGroupIdentifier(groupName.getName(), memberNames).buildIdentifier();

		UserGroup userGroup = UserGroup.createRef(identifier).get();
		if (userGroup == null) {
			// user group does not exist -> create it under the lock
			synchronized (lock) {
				// inner check due to thread-safety
				ManagedHandle userGroupRef = UserGroup.createRef(identifier);
				// Double-checked: the fast path above takes no lock, so the registration is
				// repeated here only if still absent.
				userGroup = (UserGroup) userGroupRef.get();
				if (userGroup == null) {
					userGroup = new UserGroup(identifier, groupName,
							new ArrayList<>(memberSet));
					userGroupRef.register(userGroup);
					if (Logs.AUTHORIZATION.isDebugEnabled()) {
						Logs.AUTHORIZATION.debug("User management user group '" + userGroup.getIdentifier() + "' created");
					}
				}
			}
		}
		return userGroup;
	}

	/**
	 * Example: group "a" with members ["b", "a", "b"] yields {a, b}; null or empty memberNames
	 * yields just {a}.
	 */
	private static Set<GroupName> toMemberSet(String groupName, List<String> memberNames) {
		Set<String> members = new HashSet<>();
		members.add(groupName);
		if (!CollectionUtils.isEmpty(memberNames)) {
			members.addAll(memberNames);
		}
		Set<GroupName> groupNames = new HashSet<>();
		members.forEach(m -> groupNames.add(new GroupName(m)));
		return groupNames;
	}
}
