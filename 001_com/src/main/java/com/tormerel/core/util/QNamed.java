package com.tormerel.core.util;

import javax.xml.namespace.QName;

/**
 * An object having a Qname
 */
public interface QNamed {
	/**
	 * Returns the qualified name: namespace URI and local part.
	 */
	QName getQName();
}
