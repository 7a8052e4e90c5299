package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"tool_UT_SERVER_OBJECTINFO", "tool_UT_SERVER_SELECTION_RECTANGLE", "tool_UT_SERVER_OBJECTMGMR", "tool_UT_SERVER_OBJECTLISTS", "tool_UT_SERVER_OBJECTQUERY", "tool_UT_SERVER_NETTRACE", "tool_UT_SERVER_ADDRESSQUERY", "tool_UT_SERVER_PARCELQUERY"})
@XmlRootElement(name = "TOOLGROUP_UT_SERVER")
public class TOOLGROUP_UT_SERVER_Config
		extends LocalizedConfigParameter
                implements Serializable
{

   // Serialized forms written under one value of this number fail to deserialize into the class
   // once it changes, so keep it fixed unless old serialized data may be dropped.
   private static final long serialVersionUID = 44441L;

	// With field access, JAXB reads and writes these fields directly, so the getters and setters
	// are bypassed during marshalling and unmarshalling; logic added to them will not run for XML
	// input or output.
	@XmlElement(name = "TOOL_UT_SERVER_OBJECTINFO")
	protected TOOL_UT_SERVER_OBJECTINFO_Config tool_UT_SERVER_OBJECTINFO;
	@XmlElement(name = "TOOL_UT_SERVER_SELECTION_RECTANGLE")
	protected TOOL_UT_SERVER_SELECTION_RECTANGLE_Config tool_UT_SERVER_SELECTION_RECTANGLE;
	@XmlElement(name = "TOOL_UT_SERVER_OBJECTMGMR")
	protected TOOL_UT_SERVER_OBJECTMGMR_Config tool_UT_SERVER_OBJECTMGMR;
	@XmlElement(name = "TOOL_UT_SERVER_OBJECTLISTS")
	protected TOOL_UT_SERVER_OBJECTLISTS_Config tool_UT_SERVER_OBJECTLISTS;
	@XmlElement(name = "TOOL_UT_SERVER_OBJECTQUERY")
	protected TOOL_UT_SERVER_OBJECTQUERY_Config tool_UT_SERVER_OBJECTQUERY;
	@XmlElement(name = "TOOL_UT_SERVER_NETTRACE")
	protected TOOL_UT_SERVER_NETTRACE_Config tool_UT_SERVER_NETTRACE;
	@XmlElement(name = "TOOL_UT_SERVER_ADDRESSQUERY")
	protected TOOL_UT_SERVER_ADDRESSQUERY_Config tool_UT_SERVER_ADDRESSQUERY;
	@XmlElement(name = "TOOL_UT_SERVER_PARCELQUERY")
	protected TOOL_UT_SERVER_PARCELQUERY_Config tool_UT_SERVER_PARCELQUERY;
	// The attribute is read through AnySimpleTypeAdapter and stored as Object, so callers must not
	// assume a specific runtime type when reading it back.
	@XmlAttribute(name = "ref_tool_base")
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Tool_Base;
	// Boxed Long so that a missing RowID attribute stays null rather than reading as zero.
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the tool_UT_SERVER_OBJECTINFO property.
	 *
	 * @return
	 *     possible object is
	 *     {@link TOOL_UT_SERVER_OBJECTINFO_Config }
	 *
	 */
	public TOOL_UT_SERVER_OBJECTINFO_Config getTOOL_UT_SERVER_OBJECTINFO() {
		// Returns null when the element was absent from the XML or never set.
		return tool_UT_SERVER_OBJECTINFO;
	}

	/**
	 * Sets the value of the tool_UT_SERVER_OBJECTINFO property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link TOOL_UT_SERVER_OBJECTINFO_Config }
	 *
	 */
	public void setTOOL_UT_SERVER_OBJECTINFO(TOOL_UT_SERVER_OBJECTINFO_Config value) {
		// Passing null drops the element from the marshalled output.
		this.tool_UT_SERVER_OBJECTINFO = value;
	}

	/**
	 * Gets the value of the tool_UT_SERVER_SELECTION_RECTANGLE property.
	 *
	 * @return
	 *     possible object is
	 *     {@link TOOL_UT_SERVER_SELECTION_RECTANGLE_Config }
	 *
	 */
	public TOOL_UT_SERVER_SELECTION_RECTANGLE_Config getTOOL_UT_SERVER_SELECTION_RECTANGLE() {
		return tool_UT_SERVER_SELECTION_RECTANGLE;
	}

	/**
	 * Sets the value of the tool_UT_SERVER_SELECTION_RECTANGLE property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link TOOL_UT_SERVER_SELECTION_RECTANGLE_Config }
	 *
	 */
	public void setTOOL_UT_SERVER_SELECTION_RECTANGLE(TOOL_UT_SERVER_SELECTION_RECTANGLE_Config value) {
		this.tool_UT_SERVER_SELECTION_RECTANGLE = value;
	}

	/**
	 * Gets the value of the tool_UT_SERVER_OBJECTMGMR property.
	 *
	 * @return
	 *     possible object is
	 *     {@link TOOL_UT_SERVER_OBJECTMGMR_Config }
	 *
	 */
	public TOOL_UT_SERVER_OBJECTMGMR_Config getTOOL_UT_SERVER_OBJECTMGMR() {
		return tool_UT_SERVER_OBJECTMGMR;
	}

	/**
	 * Sets the value of the tool_UT_SERVER_OBJECTMGMR property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link TOOL_UT_SERVER_OBJECTMGMR_Config }
	 *
	 */
	public void setTOOL_UT_SERVER_OBJECTMGMR(TOOL_UT_SERVER_OBJECTMGMR_Config value) {
		this.tool_UT_SERVER_OBJECTMGMR = value;
	}

	/**
	 * Gets the value of the tool_UT_SERVER_OBJECTLISTS property.
	 *
	 * @return
	 *     possible object is
	 *     {@link TOOL_UT_SERVER_OBJECTLISTS_Config }
	 *
	 */
	public TOOL_UT_SERVER_OBJECTLISTS_Config getTOOL_UT_SERVER_OBJECTLISTS() {
		return tool_UT_SERVER_OBJECTLISTS;
	}

	/**
	 * Sets the value of the tool_UT_SERVER_OBJECTLISTS property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link TOOL_UT_SERVER_OBJECTLISTS_Config }
	 *
	 */
	public void setTOOL_UT_SERVER_OBJECTLISTS(TOOL_UT_SERVER_OBJECTLISTS_Config value) {
		this.tool_UT_SERVER_OBJECTLISTS = value;
	}

	/**
	 * Gets the value of the tool_UT_SERVER_OBJECTQUERY property.
	 *
	 * @return
	 *     possible object is
	 *     {@link TOOL_UT_SERVER_OBJECTQUERY_Config }
	 *
	 */
	public TOOL_UT_SERVER_OBJECTQUERY_Config getTOOL_UT_SERVER_OBJECTQUERY() {
		return tool_UT_SERVER_OBJECTQUERY;
	}

	/**
	 * Sets the value of the tool_UT_SERVER_OBJECTQUERY property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link TOOL_UT_SERVER_OBJECTQUERY_Config }
	 *
	 */
	public void setTOOL_UT_SERVER_OBJECTQUERY(TOOL_UT_SERVER_OBJECTQUERY_Config value) {
		this.tool_UT_SERVER_OBJECTQUERY = value;
	}

	/**
	 * Gets the value of the tool_UT_SERVER_NETTRACE property.
	 *
	 * @return
	 *     possible object is
	 *     {@link TOOL_UT_SERVER_NETTRACE_Config }
	 *
	 */
	public TOOL_UT_SERVER_NETTRACE_Config getTOOL_UT_SERVER_NETTRACE() {
		return tool_UT_SERVER_NETTRACE;
	}

	/**
	 * Sets the value of the tool_UT_SERVER_NETTRACE property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link TOOL_UT_SERVER_NETTRACE_Config }
	 *
	 */
	public void setTOOL_UT_SERVER_NETTRACE(TOOL_UT_SERVER_NETTRACE_Config value) {
		this.tool_UT_SERVER_NETTRACE = value;
	}

	/**
	 * Gets the value of the tool_UT_SERVER_ADDRESSQUERY property.
	 *
	 * @return
	 *     possible object is
	 *     {@link TOOL_UT_SERVER_ADDRESSQUERY_Config }
	 *
	 */
	public TOOL_UT_SERVER_ADDRESSQUERY_Config getTOOL_UT_SERVER_ADDRESSQUERY() {
		return tool_UT_SERVER_ADDRESSQUERY;
	}

	/**
	 * Sets the value of the tool_UT_SERVER_ADDRESSQUERY property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link TOOL_UT_SERVER_ADDRESSQUERY_Config }
	 *
	 */
	public void setTOOL_UT_SERVER_ADDRESSQUERY(TOOL_UT_SERVER_ADDRESSQUERY_Config value) {
		this.tool_UT_SERVER_ADDRESSQUERY = value;
	}

	/**
	 * Gets the value of the tool_UT_SERVER_PARCELQUERY property.
	 *
	 * @return
	 *     possible object is
	 *     {@link TOOL_UT_SERVER_PARCELQUERY_Config }
	 *
	 */
	public TOOL_UT_SERVER_PARCELQUERY_Config getTOOL_UT_SERVER_PARCELQUERY() {
		return tool_UT_SERVER_PARCELQUERY;
	}

	/**
	 * Sets the value of the tool_UT_SERVER_PARCELQUERY property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link TOOL_UT_SERVER_PARCELQUERY_Config }
	 *
	 */
	public void setTOOL_UT_SERVER_PARCELQUERY(TOOL_UT_SERVER_PARCELQUERY_Config value) {
		this.tool_UT_SERVER_PARCELQUERY = value;
	}

	/**
	 * Gets the value of the ref_Tool_Base property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Object }
	 *
	 */
	public Object getRef_Tool_Base() {
		// Holds whatever the adapter produced on unmarshalling, or null when the attribute was
		// absent.
		return ref_Tool_Base;
	}

	/**
	 * Sets the value of the ref_Tool_Base property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Object }
	 *
	 */
	public void setRef_Tool_Base(Object value) {
		// Marshalling this value goes back through AnySimpleTypeAdapter, so it must be a value
		// that adapter accepts.
		this.ref_Tool_Base = value;
	}
	// Null when the RowID attribute was absent.
	public Long getRowID() {
		return rowID;
	}

	// Null omits the RowID attribute on marshalling.
	public void setRowID(Long rowID) {
		this.rowID = rowID;
	}

}
