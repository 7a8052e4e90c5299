package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Edit type definition by a feature.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "edittype_EDITFIELD_GEOMETRY", "edittype_EDITFIELD_ATTRIBUTES" })
@XmlRootElement(name = "EDITTYPE_DEFINED_BY_FEATURE")
public class EDITTYPE_DEFINED_BY_FEATURE_Config extends LocalizedConfigParameter implements Serializable
{
	/** The Constant serialVersionUID. */
	private static final long			serialVersionUID	= 44441L;
	
	// Geometry comes first: propOrder fixes the element order as geometry, then attributes. Both
	// are optional and may be null.
	@XmlElement(name = "EDITTYPE_EDITFIELD_GEOMETRY")
	protected Edittype_Editfield_Type	edittype_EDITFIELD_GEOMETRY;
	
	// May be set without the geometry element, and the getters apply no default.
	@XmlElement(name = "EDITTYPE_EDITFIELD_ATTRIBUTES")
	protected Edittype_Editfield_Type	edittype_EDITFIELD_ATTRIBUTES;
	
	// Unlike the other edit classes, this one declares no lic constant.
	@XmlAttribute(name = "RowID")
	protected Long						rowID;
	
	/**
	 * Gets the edittype editfield geometry.
	 *
	 * @return the edittype editfield geometry
	 */
	public Edittype_Editfield_Type getEDITTYPE_EDITFIELD_GEOMETRY()
	{
		return edittype_EDITFIELD_GEOMETRY;
	}
	
	/**
	 * Sets the edittype editfield geometry.
	 *
	 * @param value
	 *            the new edittype editfield geometry
	 */
	public void setEDITTYPE_EDITFIELD_GEOMETRY(Edittype_Editfield_Type value)
	{
		this.edittype_EDITFIELD_GEOMETRY = value;
	}
	
	/**
	 * Gets the edittype editfield attributes.
	 *
	 * @return the edittype editfield attributes
	 */
	public Edittype_Editfield_Type getEDITTYPE_EDITFIELD_ATTRIBUTES()
	{
		return edittype_EDITFIELD_ATTRIBUTES;
	}
	
	/**
	 * Sets the edittype editfield attributes.
	 *
	 * @param value
	 *            the new edittype editfield attributes
	 */
	public void setEDITTYPE_EDITFIELD_ATTRIBUTES(Edittype_Editfield_Type value)
	{
		this.edittype_EDITFIELD_ATTRIBUTES = value;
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
