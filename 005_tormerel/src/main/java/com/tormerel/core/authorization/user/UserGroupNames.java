/*
 * Builds the list of group names for a user through two chained setters, preferring the groups of
 * the UM login and falling back to those carried by the login context.
 */
package com.tormerel.core.authorization.user;

import at.co.synergis.usermgmt.itf.IUserGroup;
import at.co.synergis.usermgmt.itf.IUserLogin;
import at.co.synergis.usermgmt.itf.UserMgmtException;

import com.tormerel.core.authorization.login.LoginContext;
import com.tormerel.core.util.logging.Logs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

class UserGroupNames {

	private IUserLogin userLogin;

	private LoginContext source;

	UserGroupNames withUserLogin(final IUserLogin userLogin) {
		this.userLogin = userLogin;
		return this;
	}

	UserGroupNames withSource(final LoginContext context) {
		this.source = context;
		return this;
	}

	List<String> getGroupNames() {
		// Example: with a UM login whose group lookup throws, the result is an empty list, not the
		// context groups, because Optional.of wraps the empty list. orElse evaluates its argument
		// eagerly, so source.getGroups() runs even when the UM groups are used.
		return findUmGroupNames().orElse(getFallbackGroupNames());
	}

	private List<String> getFallbackGroupNames() {
		// With neither a UM login nor a source, the result is an empty list.
		if (source == null) {
			return Collections.emptyList();
		}
		return source.getGroups();
	}

	private Optional<List<String>> findUmGroupNames() {
		if (null == userLogin) {
			return Optional.empty();
		}
		return Optional.of(fetchUmGroupNames());
	}

	private List<String> fetchUmGroupNames() {
		try {
			return Arrays.stream(userLogin.getAllGroups()).map(IUserGroup::getName).collect(Collectors.toList());
		} catch (UserMgmtException e) {
			Logs.USER.error(String.format("Getting all groups from UM failed: %s", e));
			return Collections.emptyList();
		}
	}
	
}
