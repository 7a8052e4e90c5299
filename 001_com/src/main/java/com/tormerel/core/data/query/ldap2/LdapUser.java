/*
 * Represents a directory user taken from a JNDI search result and reads its attributes by the
 * names held in the directory's config. These cover the display name, an optional set of contact
 * and organisation properties, and the primary group id. The DN is rebuilt from the result's first
 * name component plus a base DN. setDirectory and setSearchResult must be called before the
 * attribute getters, and setDn before getDn. Callers can raise a dirty flag, which nothing here
 * clears.
 */
package com.tormerel.core.data.query.ldap2;

import at.co.synergis.usermgmt.itf.EGroupProperty;
import at.co.synergis.usermgmt.itf.EUserProperty;
import at.co.synergis.usermgmt.itf.IExtendedProperty;

import com.tormerel.core.config.appli.JNDI_LDAP_Config;
import com.tormerel.core.config.appli.LDAP_USER_PROPERTIES_Config;
import com.tormerel.core.data.connect.ldap.LdapDirectory;
import com.tormerel.core.util.logging.Logs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.naming.CompositeName;
import javax.naming.InvalidNameException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchResult;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class LdapUser implements LdapEntity {
	
    private static final String PRIMARY_GROUP_ID = "primaryGroupId";

	private LdapDirectory directory;
		
	private LdapDn dn;
	
	private SearchResult searchResult;
	
	private boolean dirty;

	public LdapUser setDirectory(LdapDirectory directory) {
		Validate.notNull(directory, "Directory argument must not be null!");
		this.directory = directory;
		return this;
	} 

	public LdapUser setDn(LdapDn dn) {
		this.dn = dn;
		return this;
	} 

    public LdapUser setSearchResult(SearchResult searchResult) {
        Validate.notNull(searchResult, "User argument must not be null!");
        this.searchResult = searchResult;
        return this;
    }

	public String getDn() throws InvalidNameException {
		Validate.notNull(searchResult, "User property must not be null!");
		CompositeName compositeName = new CompositeName(searchResult.getName());
        StringBuilder builder = new StringBuilder(compositeName.get(0));
		// With dn "ou=People,dc=ex" and result name "cn=Ann", the result is
		// "cn=Ann,ou=People,dc=ex"; a blank dn leaves just "cn=Ann".
		if (!dn.isBlank()) {
			builder.append(",").append(dn.toString());
		}
		return builder.toString();
	}

	public String getDisplayName() throws NamingException {
		return getAttributeValue(getDirectoryConfig().getDisplay_Name_Field());
	}

	public Map<IExtendedProperty, String> getExtendedProperties() throws NamingException {
		final LDAP_USER_PROPERTIES_Config config = getDirectoryConfig().getLDAP_USER_PROPERTIES();
		// A missing or disabled property config yields an empty map. Otherwise the map holds all
		// thirteen keys, with null values for attributes that are unconfigured or absent.
		if (config != null && !config.isDisabled()) {
			Map<IExtendedProperty, String> input =  new HashMap<>();
			input.put(EGroupProperty.GROUP_CITY,getAttributeValue(config.getCity()));
			input.put(EGroupProperty.GROUP_COMPANY,getAttributeValue(config.getCompany()));
			input.put(EGroupProperty.GROUP_DEPARTMENT,getAttributeValue(config.getDepartment()));
			input.put(EGroupProperty.GROUP_DIVISION,getAttributeValue(config.getDivision()));
			input.put(EUserProperty.USER_FAX,getAttributeValue(config.getFax()));
			input.put(EUserProperty.USER_FIRSTNAME,getAttributeValue(config.getFirstname()));
			input.put(EUserProperty.USER_EMAIL,getAttributeValue(config.getMail()));
			input.put(EUserProperty.USER_PHONE,getAttributeValue(config.getPhone()));
			input.put(EUserProperty.USER_MOBILEPHONE,getAttributeValue(config.getMobilephone()));
			input.put(EGroupProperty.GROUP_ADDRESS,getAttributeValue(config.getStreet()));
			input.put(EUserProperty.USER_LASTNAME,getAttributeValue(config.getSurname()));
			input.put(EGroupProperty.GROUP_POSTAL_CODE,getAttributeValue(config.getZip()));
			input.put(EGroupProperty.GROUP_COUNTRY,getAttributeValue(config.getCountry()));
			return input;
		}
		return new HashMap<>();
	}
	
	public Attributes getAttributes() {
		Validate.notNull(searchResult, "User property must not be null!");
		return searchResult.getAttributes();
    }
    
    private String getAttributeValue(String name) throws NamingException {
    	// A blank configured name means the property is not mapped, so null is returned without
    	// touching the search result.
    	if (StringUtils.isBlank(name)) {
    		return null;
    	}
    	Attribute attribute = searchResult.getAttributes().get(name);
    	if (attribute == null) {
        	// The attribute list is built only when trace logging is on, because toList walks the
        	// whole enumeration.
        	if (Logs.LDAP.isTraceEnabled()) {
        		Logs.LDAP.trace("Did not find the property '" + name + "'. Existing properties are: "
        				+ toList(searchResult.getAttributes().getAll()));
        	}
    		return null;
    	}
		// Only the first value of a multi-valued attribute is returned.
		return (String) attribute.get(0);
    }
	
    public Optional<String> getPrimaryGroupId() throws NamingException {
        // Unlike getAttributeValue, this goes through getAttributes, which checks that a search
        // result has been set; a missing primaryGroupId gives an empty Optional.
        final Optional<Attribute> attribute = findPrimaryGroupAttribute();
        if (!attribute.isPresent()) {
            return Optional.empty();
        }
        return Optional.of((String)attribute.get().get());
    }

    /**
     * Only sets the flag; nothing in this class resets it to false.
     */
    public void markDirty() {
        this.dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }
	
    private Optional<Attribute> findPrimaryGroupAttribute() {
        return Optional.ofNullable(getAttributes().get(PRIMARY_GROUP_ID));
    }
    
	/**
	 * Drains the enumeration into a list in its own order; a null enumeration yields an empty
	 * list.
	 */
	private static <T> List<T> toList(final NamingEnumeration<T> enumeration) {
		if (enumeration == null) {
			return new ArrayList<>();
		}

		final List<T> result = new ArrayList<>();
		while (enumeration.hasMoreElements()) {
			result.add(enumeration.nextElement());
		}
		return result;
	}

    /**
     * Throws NullPointerException with a message when setDirectory has not been called first.
     */
    private JNDI_LDAP_Config getDirectoryConfig() {
        Validate.notNull(directory, "Directory property must not be null!");
        return directory.getConfig();
    }
    
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

}
