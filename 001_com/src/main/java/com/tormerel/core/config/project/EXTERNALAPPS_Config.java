/*
 * Collects the external application entries of an EXTERNALAPPS XML element into one ordered list,
 * with an optional RowID.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "externalApps" })
@XmlRootElement(name = "EXTERNALAPPS")
public class EXTERNALAPPS_Config extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;

	// @XmlElements lets one list hold both kinds of child. An EXTERNALAPP_HYPERLINK element
	// becomes an EXTERNALAPP_HYPERLINK_Config and an EXTERNALAPP_PARAMETERIZED element becomes an
	// EXTERNALAPP_PARAMETERIZED_Config, in document order. When marshalling, each entry's element
	// name follows its runtime class.
	@XmlElements({ @XmlElement(name = "EXTERNALAPP_HYPERLINK", type = EXTERNALAPP_HYPERLINK_Config.class),
			@XmlElement(name = "EXTERNALAPP_PARAMETERIZED", type = EXTERNALAPP_PARAMETERIZED_Config.class) })
	protected List<Externalapp_> externalApps = new FixedList<Externalapp_>();

	@XmlAttribute(name = "RowID")
	protected Long rowID;

	// Never returns null, because a null field is first replaced by an empty FixedList. The live
	// list is returned, and callers change the configuration by modifying it, since there is no
	// setter.
	public List<Externalapp_> getExternalApps() {
		if (externalApps == null) {
			externalApps = new FixedList<Externalapp_>();
		}
		return this.externalApps;
	}

	public Long getRowID() {
		return rowID;
	}

	public void setRowID(Long value) {
		this.rowID = value;
	}
}
