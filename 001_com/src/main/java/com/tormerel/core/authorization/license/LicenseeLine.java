/*
 * Renders the licensee property line, the LICENSEE field, " = " and the name ended by the platform
 * line separator, or "" when the licensee is blank.
 */
package com.tormerel.core.authorization.license;

import org.apache.commons.lang3.StringUtils;

class LicenseeLine {
	private final String licensee;

	public LicenseeLine(String licensee) {
		this.licensee = licensee;
	}

	@Override
	public String toString() {
		if (StringUtils.isBlank(licensee)) {
			return "";
		}
		return String.format("%s = %s%n", LicenseField.LICENSEE, licensee);
	}
}
