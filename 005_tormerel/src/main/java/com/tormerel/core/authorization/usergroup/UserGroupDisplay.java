/*
 * Builds a group's display label from its name and a private copy of its member list; toString
 * returns the same label as getDisplayName.
 */
package com.tormerel.core.authorization.usergroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/** presentational logic for user groups
 */
class UserGroupDisplay
{
	private final String name;
	private final List<String> members;
	
	UserGroupDisplay(String name, List<String> members)
	{
		this.name = name;
		this.members = members != null ? new ArrayList<>(members) : new ArrayList<>();
	}

	public String getDisplayName()
	{
		// A null, empty or whitespace-only name is returned as it is, and so is any name when
		// there are no members.
		if (StringUtils.isBlank(name))
			return name;
		
		if (CollectionUtils.isEmpty(members))
			return name;

		return formatWithMembers();
	}

	private String formatWithMembers()
	{
		StringBuilder display = new StringBuilder(name);
		List<String> nonSelfMembers = new ArrayList<String>();
		// Members equal to the group name are dropped and the rest are sorted, so a group named
		// 'admins' with members bob, admins and alice shows as 'admins [alice, bob]'. If the group
		// itself is the only member, the label is just the name.
		for (String memberName : members)
			if (!name.equals(memberName))
				nonSelfMembers.add(memberName);
		if (!nonSelfMembers.isEmpty())
		{
			Collections.sort(nonSelfMembers);
			display.append(" ")
			       .append(nonSelfMembers.toString());	
		}
		return display.toString();
	}

	@Override
	public String toString()
	{
		return getDisplayName();
	}
}
