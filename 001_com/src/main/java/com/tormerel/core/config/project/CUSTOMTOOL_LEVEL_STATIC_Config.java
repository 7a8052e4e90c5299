/*
 * Binds the CUSTOMTOOL_LEVEL_STATIC element, which wraps a single EXTERNALAPP_STATICLINK child
 * element plus a RowID attribute.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "customtool_static_level", propOrder = { "externalapp_STATICLINK" })
@XmlRootElement(name = "CUSTOMTOOL_LEVEL_STATIC")
public class CUSTOMTOOL_LEVEL_STATIC_Config extends LocalizedConfigParameter
		implements Serializable {

	private static final long serialVersionUID = 44441L;

	// A single object rather than a list. Unlike the list getters, its getter does not create a
	// value on demand, so it returns null when the child element is missing. The propOrder above
	// names this field, so a rename must change both.
	@XmlElement(name = "EXTERNALAPP_STATICLINK", required = true)
	protected EXTERNALAPP_STATICLINK_Config externalapp_STATICLINK;

	@XmlAttribute(name = "RowID")
	protected Long rowID;

	public EXTERNALAPP_STATICLINK_Config getEXTERNALAPP_STATICLINK() {
		return externalapp_STATICLINK;
	}
	public void setEXTERNALAPP_STATICLINK(
			EXTERNALAPP_STATICLINK_Config externalapp_staticlink) {
		this.externalapp_STATICLINK = externalapp_staticlink;
	}

	public Long getRowID() {
		return rowID;
	}
	public void setRowID(Long value) {
		this.rowID = value;
	}
}
