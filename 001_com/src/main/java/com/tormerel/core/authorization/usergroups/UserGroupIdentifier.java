package com.tormerel.core.authorization.usergroups;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Builds the identifier of a user-group constituted by the name of the user-group and the sorted names of its further members.
 */
class UserGroupIdentifier {

	/** name of the single user-group */
	private final String groupName;
	/** names of the members of this user-group */
	private final List<String> memberNames;

	UserGroupIdentifier(final String groupName, final List<String> memberNames) {
		this.groupName = groupName;
		this.memberNames = memberNames;
	}

	/**
	 * Build the user-group identifier.
	 * @return the user-group identifier
	 */
	public String buildIdentifier() {
		// Blank or null group names are returned unchanged, without members.
		if (StringUtils.isBlank(this.groupName)) {
			return this.groupName;
		}
		if (CollectionUtils.isEmpty(memberNames)) {
			return this.groupName;
		}
		StringBuilder identifier = new StringBuilder(this.groupName);
		List<String> members = new ArrayList<>();
		for (String member : this.memberNames) {
			// The group's own name is dropped from the member part so it is not listed twice.
			if (!this.groupName.equals(member)) {
				members.add(member);
			}
		}
		if (!members.isEmpty()) {
			// Sorting makes the identifier independent of input order: "g" with ["c", "b"] gives
			// "g [b, c]".
			Collections.sort(members);
			identifier.append(" ").append(members.toString());
		}

		return identifier.toString();
	}

	@Override
	public String toString() {
		return buildIdentifier();
	}
}
