/*
 * Reads roles from one request header in which each role carries its own restrictions in trailing
 * parentheses. extractRoles splits the header on ";" and hands each part to parseRole. parseRole
 * builds the name and the restriction map by applying the same pattern twice. Restriction parts
 * that do not split into exactly a key and a value are logged and skipped, while the rest of the
 * role is kept.
 */
package com.tormerel.core.authorization.roles;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.AuthorizationLoginRestrictions;
import com.tormerel.core.config.appli.AUTHENTICATION_PVP_Config;
import com.tormerel.core.data.query.condition.b.ConditionKey;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PvpRoleParser implements RoleExtractor {

	/**
	 * Group 1 lazily takes the text before an optional parenthesised part at the end, and group 3
	 * is the text inside it. For example, "R(a:1,b=2)" gives "R" and "a:1,b=2", while "R" gives
	 * "R" and a null group 3.
	 */
	private static final Pattern RESTRICTION_PATTERN = Pattern.compile("(.*?)(\\(((.*?))\\))?$");
	private final static String SEPARATOR = ";";

	private final String roleHeader;

	public PvpRoleParser(AUTHENTICATION_PVP_Config pvpConfig) {
		this.roleHeader = pvpConfig.getRoles_Attr();
	}

	@Override
	public List<AuthorizationLoginRestrictions> extractRoles(IHttpRequestWrapper request) {
		final List<AuthorizationLoginRestrictions> roles = new ArrayList<>();

		final String rolesRaw = request.getHeaderValue(this.roleHeader);
		if (!Objects.isVoid(rolesRaw)) {
			// extract the data parts from the Pvp roles header and create the roles
			final String[] allRoles = rolesRaw.split(SEPARATOR);
			for (final String roleStr : allRoles) {
				roles.add(parseRole(roleStr));
			}
		}

		return roles;
	}

	/**
	 * Parses roles of the format [ROLE_NAME]([RESTRICTIONS]). RESTRICTIONS are divided by commas and contain one "Key:Value" or "Key=Value" entry per restriction, e.g. "Rayon:CO,Gebiet:12,Gemeinde:56,Gemeinde:57".
	 */
	public static RoleWithRestrictions parseRole(String rolestring) {
		// Name and restrictions are parsed separately, so the pattern is matched twice against the
		// same string.
		return new RoleWithRestrictions(parseRoleName(rolestring), parseRestrictions(rolestring));
	}

	protected static Map<ConditionKey<?>, Set<String>> parseRestrictions(String rolestring) {
		final Map<ConditionKey<?>, Set<String>> restrictions = new HashMap<>();

		final Matcher restrictionMatcher = RESTRICTION_PATTERN.matcher(rolestring);
		if (restrictionMatcher.find()) {
			// Null when the role has no parenthesised part.
			final String restrictionstr = restrictionMatcher.group(3);
			if (!Objects.isVoid(restrictionstr)) {
				final String[] allRestrictions = restrictionstr.split(",");
				for (final String singleRestrictionstr : allRestrictions) {
					// Either ":" or "=" separates key and value. "a:1" is accepted, but "a",
					// "a:1:2" and "a:" are skipped: split drops the trailing empty string, so "a:"
					// leaves only one part.
					final String[] splitPart = singleRestrictionstr.split(":|=");
					if (splitPart.length == 2) {
						final ConditionKey<String> key = new ConditionKey<>(splitPart[0]);
						if (!restrictions.containsKey(key)) {
							restrictions.put(key, new HashSet<String>());
						}
						// Repeated keys gather their values in one set when the ConditionKey
						// instances compare equal. For example, "Gemeinde:56,Gemeinde:57" gives
						// one key with {56, 57}.
						restrictions.get(key).add(splitPart[1]);
					} else {
						ThrowableUtil.logWarning(Logs.USERMANAGEMENT, "failed to parse Pvp restriction (" + singleRestrictionstr + "), ignoring that part of the restriction", null);
					}
				}
			}
		} else {
			ThrowableUtil.logWarning(Logs.USERMANAGEMENT, "failed to parse Pvp role (" + rolestring + "), continuing with empty restrictions", null);
		}

		return restrictions;
	}

	protected static String parseRoleName(String rolestring) {
		final Matcher restrictionMatcher = RESTRICTION_PATTERN.matcher(rolestring);
		if (restrictionMatcher.find()) {
			// The name is not trimmed, so "R (a:1)" yields "R " with the trailing space.
			return restrictionMatcher.group(1);
		}

		ThrowableUtil.logWarning(Logs.USERMANAGEMENT, "failed to parse Pvp role (" + rolestring + "), continuing with unparsed/complete value as role name", null);
		return rolestring;
	}
}
