/*
 * A fixed LDAP role whose name is always "Domain Users", so it needs no directory lookup.
 */
package com.tormerel.core.data.query.ldap2;

public class DomainUsersRole extends LdapRole {
	
	private final static String DOMAIN_USERS_NAME = "Domain Users";

	@Override
	public String getName() {
		return DOMAIN_USERS_NAME;
	}

	@Override
	public String toString() {
		return getName();
	}

}
