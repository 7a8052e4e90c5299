/*
 * Holds the TIMEFIELD_START configuration element. It has one required selfield attribute, a
 * RowID, and a class-wide license constant. The getters return the raw stored values with no
 * defaults.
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
@XmlRootElement(name = "TIMEFIELD_START")
public class TIMEFIELD_START_Config
	extends LocalizedConfigParameter
	implements Serializable
{
	private static final long serialVersionUID = 44441L;
	
	/**
	 * The attribute is marked required only for the schema; if it is missing from the XML,
	 * getSelfield returns null.
	 */
	@XmlAttribute(name="selfield", required=true)
	protected String selfield;
	@XmlAttribute(name="lic")
	public final static String LIC = "WebOffice Standard";
	@XmlAttribute(name="RowID")
	protected Long rowID;
	
	public String getSelfield() { return selfield; }
	
	public void setSelfield(String value) { selfield = value; }
	
	public Long getRowID() { return rowID; }
	
	public void setRowID(Long value) { rowID = value; }
}
