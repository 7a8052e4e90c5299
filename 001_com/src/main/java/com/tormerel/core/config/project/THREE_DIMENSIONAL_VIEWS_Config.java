/*
 * Holds the THREE_DIMENSIONAL_VIEWS configuration element. It has an optional use flag and a
 * RowID. The flag is stored as a nullable Boolean so that an absent attribute can be told apart
 * from an explicit false.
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
@XmlType(name = "")
@XmlRootElement(name = "THREE_DIMENSIONAL_VIEWS")
public class THREE_DIMENSIONAL_VIEWS_Config
	extends LocalizedConfigParameter
	implements Serializable
{
	private static final long serialVersionUID = 44441L;
	@XmlAttribute(name="use")
	protected Boolean use;
	@XmlAttribute(name="lic")
	public final static String LIC = "WebOffice Basic";
	@XmlAttribute(name="RowID")
	protected Long rowID;
	
	/**
	 * If the use attribute is absent, this returns true, so the feature counts as on unless the
	 * XML sets use="false".
	 */
	public boolean isUse() {
		if (use == null) {
			return true;
		}
		return use;
	}
	
	public void setUse(Boolean value) { use = value; }
	
	public Long getRowID() { return rowID; }
	
	public void setRowID(Long value) { rowID = value; }
}
