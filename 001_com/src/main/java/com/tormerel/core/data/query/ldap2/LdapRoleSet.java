/*
 * Holds distinct roles in a hash set, where roles with the same name collapse to one, and answers
 * whether a role with a given name is present.
 */
package com.tormerel.core.data.query.ldap2;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class LdapRoleSet implements LdapEntity {

	private final Set<LdapRole> roles = new HashSet<>();

    public void add(LdapRole role) {
        Validate.notNull(role, "Role argument must not be null!");
        roles.add(role);
    }

    public Stream<LdapRole> stream() {
        return roles.stream();
    }
    
    public boolean containsName(String name) {
		// The comparison is exact and case-sensitive, and it resolves each role's name through
		// getName, which fails for a role whose directory was never set.
		return stream().anyMatch(m -> m.getName().equals(name));
	}

    public boolean isEmpty() {
        return roles.isEmpty();
    }
    
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

}
