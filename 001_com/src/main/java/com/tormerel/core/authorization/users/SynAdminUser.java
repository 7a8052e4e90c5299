/*
 * Fixed internal administrator user whose login name and constructor arguments are
 * "syn_user_admin", displayed as "synadmin".
 */
package com.tormerel.core.authorization.users;

public class SynAdminUser extends User {

	private static final String DISPLAY_NAME = "synadmin";

	public static final String INTERNAL_IDENTIFIER = "syn_user_admin";

	SynAdminUser() {
		super(INTERNAL_IDENTIFIER, INTERNAL_IDENTIFIER, null);
	}

	static UserReference createRef() {
		return new UserReference(INTERNAL_IDENTIFIER);
	}

	@Override
	public boolean isInternalAdmin() {
		return true;
	}

	@Override
	public String toFormattedName() {
		return DISPLAY_NAME;
	}

	@Override
	public String toString() {
		return DISPLAY_NAME;
	}

	public static String getLoginName() {
		return INTERNAL_IDENTIFIER;
	}
}
