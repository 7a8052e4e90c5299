/*
 * Wraps a distinguished-name string and compares and hashes it ignoring case and spaces, so hash
 * sets treat differently formatted DNs as one. It can also produce an escaped copy, and escape
 * always returns a new object.
 */
package com.tormerel.core.data.query.ldap2;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

public class LdapDn {
	
	private final static char[] escapedChars = { '+', '"', '<', '>', ';', '/' };

	private final String value;
	
	public LdapDn(String value) {
		this.value = value;	
	}
	
	public LdapDn(LdapDn DN) {
		this.value = DN.value;	
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash ignores case and every space, matching equals.
		result = prime * result + ((value == null) ? 0 : Arrays.hashCode(value.replaceAll(" ", "").chars().map(c -> Character.toLowerCase(Character.toUpperCase(c))).toArray()));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		LdapDn other = (LdapDn) obj;
		if (value == null) {
			if (other.value != null)
				return false;
		} else {
			// Example: "CN=Bob, DC=ex" equals "cn=bob,dc=ex", because only ' ' characters are
			// removed before the case-insensitive compare.
			if (other.value == null || !value.replaceAll(" ", "").equalsIgnoreCase(other.value.replaceAll(" ", "")))
				return false;
		}
		return true;
	}
	
	
	public boolean isBlank() {
		return StringUtils.isBlank(value);
	}
	
	public LdapDn escape() {
		if (isBlank()) {
			return new LdapDn("");
		}

		// Backslashes are doubled first so that the backslashes added by later steps are not
		// doubled again. A leading # and a leading or trailing space then get a backslash, so " a"
		// becomes "\ a", and the loop prefixes each listed character the same way.
		String escaped = new String(value).
				replaceAll("\\\\", "\\\\\\\\").
				replaceAll("^#", "\\\\#").
				replaceAll("^ | $", "\\\\ ");

		for (char c : escapedChars) {
			String tmp = "\\" + c;
	    	escaped = escaped.replaceAll(tmp, "\\\\" + c);
		}
		return new LdapDn(escaped);
	}
	
	@Override
	public String toString() {
		return value;
	}


}
