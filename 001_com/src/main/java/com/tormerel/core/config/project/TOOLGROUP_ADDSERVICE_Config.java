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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * By using the Toolgroup elements you can configure different aspects of your
 * active toolset.You can specify which tools are enabled and which are not and
 * can configure the used webservices per tool.
 * 
 * <p>
 * Java-Klasse f√ºr anonymous complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}TOOL_ADD_WMS" minOccurs="0"/>
 *         &lt;element ref="{}TOOL_ADD_AGS_REST" minOccurs="0"/>
 *         &lt;element ref="{}TOOL_CUSTOM_ADDSERVICE" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="ref_tool_base" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "tool_ADD_WMS", "tool_ADD_AGS_REST",
		"tool_CUSTOM_ADDSERVICES" })
@XmlRootElement(name = "TOOLGROUP_ADDSERVICE")
public class TOOLGROUP_ADDSERVICE_Config extends LocalizedConfigParameter implements Serializable {

	// This is the same serialVersionUID as the sibling configuration classes.
	private static final long serialVersionUID = 44441L;
	
	// The two single tools are optional, and null means the element is absent. propOrder writes
	// them before the custom list, as the schema sequence requires.
	@XmlElement(name = "TOOL_ADD_WMS")
	protected TOOL_ADD_WMS_Config tool_ADD_WMS;
	@XmlElement(name = "TOOL_ADD_AGS_REST")
	protected TOOL_ADD_AGS_REST_Config tool_ADD_AGS_REST;
	// Any number of custom add-service entries, including none, are held in document order. They
	// share their item type with the other tool groups' custom lists.
	@XmlElement(name = "TOOL_CUSTOM_ADDSERVICE")
	protected List<Tool_Web_Integration_Customtool_> tool_CUSTOM_ADDSERVICES = new FixedList<>();
	// AnySimpleTypeAdapter decides the Java type of this attribute. It stays null when absent, and
	// the getter supplies no default.
	@XmlAttribute(name = "ref_tool_base")
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Tool_Base;
	// The getter returns null if RowID was never set.
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Ruft den Wert der tool_ADD_WMS-Eigenschaft ab.
	 * 
	 * @return possible object is {@link TOOL_ADD_WMS_Config }
	 * 
	 */
	public TOOL_ADD_WMS_Config getTOOL_ADD_WMS() {
		return tool_ADD_WMS;
	}

	/**
	 * Legt den Wert der tool_ADD_WMS-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link TOOL_ADD_WMS_Config }
	 * 
	 */
	public void setTOOL_ADD_WMS(TOOL_ADD_WMS_Config value) {
		// Passing null drops the TOOL_ADD_WMS element from marshalled output.
		this.tool_ADD_WMS = value;
	}

	/**
	 * Ruft den Wert der tool_ADD_AGS_REST-Eigenschaft ab.
	 * 
	 * @return possible object is {@link TOOL_ADD_AGS_REST_Config }
	 * 
	 */
	public TOOL_ADD_AGS_REST_Config getTOOL_ADD_AGS_REST() {
		return tool_ADD_AGS_REST;
	}

	/**
	 * Legt den Wert der tool_ADD_AGS_REST-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link TOOL_ADD_AGS_REST_Config }
	 * 
	 */
	public void setTOOL_ADD_AGS_REST(TOOL_ADD_AGS_REST_Config value) {
		// Passing null drops the TOOL_ADD_AGS_REST element from marshalled output.
		this.tool_ADD_AGS_REST = value;
	}

	/**
	 * Gets the value of the tool_CUSTOM_ADDSERVICES property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list
	 * will be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the tool_CUSTOM_ADDSERVICES property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getTOOL_CUSTOM_ADDSERVICES().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Tool_Web_Integration_Customtool_ }
	 * 
	 * 
	 */
	public List<Tool_Web_Integration_Customtool_> getTOOL_CUSTOM_ADDSERVICES() {
		// The list is created again if it is null, so callers never get null.
		if (tool_CUSTOM_ADDSERVICES == null) {
			tool_CUSTOM_ADDSERVICES = new FixedList<>();
		}
		return this.tool_CUSTOM_ADDSERVICES;
	}

	/**
	 * Ruft den Wert der ref_Tool_Base-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Object }
	 * 
	 */
	public Object getRef_Tool_Base() {
		return ref_Tool_Base;
	}

	/**
	 * Legt den Wert der ref_Tool_Base-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Object }
	 * 
	 */
	public void setRef_Tool_Base(Object value) {
		this.ref_Tool_Base = value;
	}

	/**
	 * @return the rowID
	 */
	public Long getRowID() {
		return rowID;
	}

	/**
	 * @param rowID
	 *            the rowID to set
	 */
	public void setRowID(Long rowID) {
		this.rowID = rowID;
	}

}
