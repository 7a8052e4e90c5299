package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Definition of an editlayers tag.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "editlayers" })
@XmlRootElement(name = "EDITLAYERS")
public class EDITLAYERS_Config extends LocalizedConfigParameter implements Serializable
{
	/** The Constant serialVersionUID. */
	private static final long			serialVersionUID	= 44441L;
	
	// Starts as an empty list, so a layer group with no EDITLAYER children still returns a list.
	@XmlElement(name = "EDITLAYER", required = true)
	protected List<EDITLAYER_Config>	editlayers			= new FixedList<EDITLAYER_Config>();
	
	// A static constant shared by all instances.
	@XmlAttribute(name = "lic")
	final static public String			LIC					= "WebOffice Advanced";
	
	@XmlAttribute(name = "RowID")
	protected Long						rowID;
	
	/**
	 * Gets the list of EDITLAYERS.
	 *
	 * @return the list of EDITLAYER_Config
	 */
	public List<EDITLAYER_Config> getEDITLAYERS()
	{
		// Replaces a null field with an empty list, so callers always get a non-null list. Callers
		// add to the returned list directly.
		if (editlayers == null)
		{
			editlayers = new FixedList<EDITLAYER_Config>();
		}
		return editlayers;
	}
	
	/**
	 * Gets the row id.
	 *
	 * @return the row id
	 */
	public Long getRowID()
	{
		return rowID;
	}
	
	/**
	 * Sets the row id.
	 *
	 * @param rowID
	 *            the new row id
	 */
	public void setRowID(Long rowID)
	{
		this.rowID = rowID;
	}
	
}
