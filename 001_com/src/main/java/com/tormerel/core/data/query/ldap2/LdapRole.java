/*
 * Represents a directory role built from a JNDI search result. The role name is read lazily from
 * the attribute that the directory's config names, then cached. The DN is rebuilt from the
 * result's relative name plus a base DN. The setters return this for chaining; setDirectory and
 * setSearchResult must come before getName, and setBaseDn before getDn. Equality and hash depend
 * only on the resolved name.
 */
package com.tormerel.core.data.query.ldap2;

import com.tormerel.core.config.appli.JNDI_LDAP_Config;
import com.tormerel.core.data.connect.ldap.LdapDirectory;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import javax.naming.CompositeName;
import javax.naming.InvalidNameException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchResult;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class LdapRole implements LdapEntity {
	
	private LdapDirectory directory;
	
	private LdapDn baseDn;
	
	private SearchResult searchResult;
	
	private String name;

	public LdapRole setDirectory(LdapDirectory directory) {
		Validate.notNull(directory, "Directory argument must not be null!");
		this.directory = directory;
		return this;
	} 

	public LdapRole setBaseDn(LdapDn baseDn) {
		this.baseDn = baseDn;
		return this;
	} 

    /**
     * Fails at once if the result carries no attributes, so later lookups can rely on them being
     * there.
     */
    public LdapRole setSearchResult(SearchResult searchResult) {
        Validate.notNull(searchResult, "Role argument must not be null!");
        this.searchResult = searchResult;
        checkAttributes();
        return this;
    }
    
	private void checkAttributes() {
		if (searchResult.getAttributes() == null) {
			throw ThrowableUtil.create("No attributes found in the role '" + searchResult.toString() + "'");
		}
	}

	public String getName() {
		// The name is resolved once and cached; a failed resolution leaves it null, so the next
		// call tries again.
		if (name == null) {
			resolveName();
		}
		return name;
	}

	public String getDn() throws InvalidNameException {
		Validate.notNull(searchResult, "Role property must not be null!");
		CompositeName compositeName = new CompositeName(searchResult.getName());
        // Only the first component of the result name is used; for example "cn=Admins" with base
        // "dc=ex,dc=com" gives "cn=Admins,dc=ex,dc=com".
        StringBuilder builder = new StringBuilder(compositeName.get(0));
		if (!baseDn.isBlank()) {
			builder.append(",").append(baseDn.toString());
		}
		return builder.toString();
	}

	private JNDI_LDAP_Config getDirectoryConfig() {
		Validate.notNull(directory, "Directory property must not be null!");
		return directory.getConfig();
	}

	private void resolveName() {
		Validate.notNull(directory, "Directory was not set before. Must not be null!");
		try {
	        Attribute attribute = getAttributes().get(getDirectoryConfig().getRole_Field());
			this.name = (String) attribute.get();
		} catch (Exception e) {
			Logs.LDAP.error(e.toString());
			throw ThrowableUtil.create("Name of the LDAP role cannot be resolved", e);
		}
	}
	
	private Attributes getAttributes() {
		return searchResult.getAttributes();
	}

	@Override
	public int hashCode() {
		// Hashing calls getName, so adding a role to a hash set resolves its name; the directory
		// and search result must be set before that.
		return new HashCodeBuilder()
				.append(this.getName())
				.toHashCode();
	}

	@Override
	public boolean equals(Object obj) {
        if (obj == this)
            return true;

    	if (obj == null || obj.getClass() != getClass())
    		return false;

        LdapRole that = (LdapRole) obj;   
        return new EqualsBuilder()
        		.append(this.getName(), that.getName())
                .isEquals();
	}
	
	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		// Prints the cached name field, which stays null until getName has run.
		builder.append("role", searchResult);
		builder.append("name", name);
		return builder.toString();
	}

}
