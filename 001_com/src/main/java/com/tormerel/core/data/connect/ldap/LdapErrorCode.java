/*
 * Gives readable descriptions for the sub-codes found after "data" in an LDAP error 49. Each
 * constant name starts with an underscore because a Java identifier cannot begin with a digit.
 */
package com.tormerel.core.data.connect.ldap;

import org.apache.commons.lang3.StringUtils;

/**
 * Descriptions of the sub-codes reported with an LDAP error 49.
 */
enum LdapErrorCode {

	_525("user not found"),
	_52e("invalid credentials"),
	_530("not permitted to logon at this time"),
	_531("not permitted to logon from this workstation"),
	_532("password expired"),
	_533("account disabled"),
	_701("the user's account has expired"),
	_773("the user's password must be changed before logging on the first time"),
	_775("account locked out");

	private final String message;

	LdapErrorCode(final String message) {
		this.message = message;
	}

	/**
	 * Lowercases the code, adds the underscore, and scans the constant names. For example, "52E"
	 * becomes "_52e" and returns that constant's message. A blank or unmatched code returns null.
	 */
	static String messageForCode(final String hexCode) {
		if (StringUtils.isNotBlank(hexCode)) {
			final String codeName = "_" + hexCode.toLowerCase();

			for (final LdapErrorCode errorCode : LdapErrorCode.values()) {
				if (errorCode.name().equals(codeName)) {
					return errorCode.message;
				}
			}
		}
		return null;
	}
}
