package com.tormerel.core.data.query.ldap2;

/**
 * Marker interface for an LDAP object.
 */
public interface LdapEntity {}
