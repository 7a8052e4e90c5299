package com.tormerel.core.util.xml;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.StringUtils;

/**
 * Helpers for qualified XML names.
 */
public final class QNames {

	private QNames() {
	}

	/**
	 * The name in the form prefix:localPart, as it is written in XML documents (e.g. "ogdwien:BEZIRKSGRENZEOGD"); the
	 * local part alone when the name has no prefix.
	 *
	 * @param name the qualified name, may be null
	 * @return the prefixed name; null for a null name
	 */
	public static String toPrefixedString(final QName name) {
		if (name == null) {
			return null;
		}
		// QName uses an empty prefix for "none", so isEmpty keeps a bare local part from becoming
		// ":local".
		if (StringUtils.isEmpty(name.getPrefix())) {
			return name.getLocalPart();
		}
		return name.getPrefix() + ":" + name.getLocalPart();
	}
}
