/*
 * Collects DNs in a hash set, so DNs that are equal under LdapDn's case- and space-insensitive
 * equality are kept once. Callers read them back through a stream in no fixed order.
 */
package com.tormerel.core.data.query.ldap2;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class LdapDnSet implements LdapEntity {
	
	private final Set<LdapDn> names = new HashSet<>();

    public void add(LdapDn dn) {
    	names.add(dn);
    }

    public Stream<LdapDn> stream() {
    	return names.stream();
    }

    public boolean isEmpty() {
    	return names.isEmpty();
    }
    
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

}
