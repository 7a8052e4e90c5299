/*
 * Binds the CUSTOMTOOL_LEVEL_SKETCH element, which adds only an optional RowID attribute to what
 * LocalizedConfigParameter holds.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "customtool_sketch_level")
@XmlRootElement(name = "CUSTOMTOOL_LEVEL_SKETCH")
public class CUSTOMTOOL_LEVEL_SKETCH_Config extends LocalizedConfigParameter
		implements Serializable {
	private static final long serialVersionUID = 44441L;

	/**
	 * Boxed Long, so it stays null when the element has no RowID attribute; the accessors apply no
	 * default.
	 */
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	public Long getRowID() {
		return rowID;
	}
	public void setRowID(Long value) {
		this.rowID = value;
	}
}
