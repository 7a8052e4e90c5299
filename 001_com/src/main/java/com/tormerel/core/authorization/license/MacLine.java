/*
 * Renders the MAC property line, with a hyphen before each character pair after the first and the
 * text upper-cased, e.g. 001a2b becomes 00-1A-2B. A blank MAC gives "".
 */
package com.tormerel.core.authorization.license;

import org.apache.commons.lang3.StringUtils;

class MacLine {
	private final String mac;

	public MacLine(String mac) {
		this.mac = mac;
	}

	@Override
	public String toString() {
		if (StringUtils.isBlank(mac)) {
			return "";
		}
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < mac.length(); i++) {
			if (i % 2 == 0 && i > 0) {
				result.append("-");
			}
			result.append(mac.charAt(i));
		}
		return String.format("%s = %s%n", LicenseField.MAC, result.toString().toUpperCase());
	}
}
