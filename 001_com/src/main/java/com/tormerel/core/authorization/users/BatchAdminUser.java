/*
 * Fixed batch administration user: its internal identifier fills both constructor arguments and
 * the createRef key, while the display, formatted and login names are all "batchadmin".
 */
package com.tormerel.core.authorization.users;

public class BatchAdminUser extends User {

	private static final String DISPLAY_NAME = "batchadmin";
	public static final String LOGIN_NAME = "batchadmin";
	public static final String INTERNAL_IDENTIFIER = "syn_user_batchadmin";

	BatchAdminUser() {
		super(INTERNAL_IDENTIFIER, INTERNAL_IDENTIFIER, null);
	}

	static UserReference createRef() {
		return new UserReference(INTERNAL_IDENTIFIER);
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
		return LOGIN_NAME;
	}
}
