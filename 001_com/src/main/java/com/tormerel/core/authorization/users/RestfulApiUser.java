/*
 * Fixed internal user for RESTful API access: the login name and both constructor arguments are
 * "syn_user_restful_api", while toString and the formatted name show "restful_api".
 */
package com.tormerel.core.authorization.users;

public class RestfulApiUser extends User {

	private static final long serialVersionUID = -6389497339502447040L;

	private static final String DISPLAY_NAME = "restful_api";

	public static final String INTERNAL_IDENTIFIER = "syn_user_restful_api";

	RestfulApiUser() {
		super(INTERNAL_IDENTIFIER, INTERNAL_IDENTIFIER, null);
	}

	/**
	 * Reference keyed by the internal identifier.
	 */
	static UserReference createRef() {
		return new UserReference(INTERNAL_IDENTIFIER);
	}

	@Override
	public String toFormattedName() {
		return DISPLAY_NAME;
	}

	public static String getLoginName() {
		return INTERNAL_IDENTIFIER;
	}

	@Override
	public String toString() {
		return DISPLAY_NAME;
	}
}
