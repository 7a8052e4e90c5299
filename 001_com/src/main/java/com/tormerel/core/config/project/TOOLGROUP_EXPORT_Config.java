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
 *         &lt;element ref="{}TOOL_PRINT" minOccurs="0"/>
 *         &lt;element ref="{}TOOL_EPAPER" minOccurs="0"/>
 *         &lt;element ref="{}TOOL_MAPEXPORT" minOccurs="0"/>
 *         &lt;element ref="{}TOOL_EXTRACT" minOccurs="0"/>
 *         &lt;element ref="{}TOOL_CUSTOM_EXPORT" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}TOOL_ESRI_PRINT" minOccurs="0"/>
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
@XmlType(name = "", propOrder = { "tool_PRINT", "tool_EPAPER",
		"tool_MAPEXPORT", "tool_EXTRACT", "tool_CUSTOM_EXPORTS",
		"tool_ESRI_PRINT" })
@XmlRootElement(name = "TOOLGROUP_EXPORT")
public class TOOLGROUP_EXPORT_Config extends LocalizedConfigParameter implements Serializable {

	// This is the same serialVersionUID as the sibling configuration classes.
	private static final long serialVersionUID = 44441L;
	
	// Each single tool is optional, and null means the element is absent.
	@XmlElement(name = "TOOL_PRINT")
	protected TOOL_PRINT_Config tool_PRINT;
	@XmlElement(name = "TOOL_EPAPER")
	protected TOOL_EPAPER_Config tool_EPAPER;
	@XmlElement(name = "TOOL_MAPEXPORT")
	protected TOOL_MAPEXPORT_Config tool_MAPEXPORT;
	@XmlElement(name = "TOOL_EXTRACT")
	protected TOOL_EXTRACT_Config tool_EXTRACT;
	// The schema puts custom exports between TOOL_EXTRACT and TOOL_ESRI_PRINT, and propOrder keeps
	// that position. Moving this list in propOrder would change the element order in written XML.
	@XmlElement(name = "TOOL_CUSTOM_EXPORT")
	protected List<Tool_Web_Integration_Customtool_> tool_CUSTOM_EXPORTS = new FixedList<>();
	// This field is declared after the list to match the schema sequence, where TOOL_ESRI_PRINT
	// comes last.
	@XmlElement(name = "TOOL_ESRI_PRINT")
	protected TOOL_ESRI_PRINT_Config tool_ESRI_PRINT;
	// AnySimpleTypeAdapter converts this attribute. It stays null when absent.
	@XmlAttribute(name = "ref_tool_base")
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Tool_Base;
	// The getter returns null if RowID was never set.
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Ruft den Wert der tool_PRINT-Eigenschaft ab.
	 * 
	 * @return possible object is {@link TOOL_PRINT_Config }
	 * 
	 */
	public TOOL_PRINT_Config getTOOL_PRINT() {
		return tool_PRINT;
	}

	/**
	 * Legt den Wert der tool_PRINT-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link TOOL_PRINT_Config }
	 * 
	 */
	public void setTOOL_PRINT(TOOL_PRINT_Config value) {
		// Passing null removes the TOOL_PRINT element when marshalling.
		this.tool_PRINT = value;
	}

	/**
	 * Ruft den Wert der tool_EPAPER-Eigenschaft ab.
	 * 
	 * @return possible object is {@link TOOL_EPAPER_Config }
	 * 
	 */
	public TOOL_EPAPER_Config getTOOL_EPAPER() {
		return tool_EPAPER;
	}

	/**
	 * Legt den Wert der tool_EPAPER-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link TOOL_EPAPER_Config }
	 * 
	 */
	public void setTOOL_EPAPER(TOOL_EPAPER_Config value) {
		this.tool_EPAPER = value;
	}

	/**
	 * Ruft den Wert der tool_MAPEXPORT-Eigenschaft ab.
	 * 
	 * @return possible object is {@link TOOL_MAPEXPORT_Config }
	 * 
	 */
	public TOOL_MAPEXPORT_Config getTOOL_MAPEXPORT() {
		return tool_MAPEXPORT;
	}

	/**
	 * Legt den Wert der tool_MAPEXPORT-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link TOOL_MAPEXPORT_Config }
	 * 
	 */
	public void setTOOL_MAPEXPORT(TOOL_MAPEXPORT_Config value) {
		this.tool_MAPEXPORT = value;
	}

	/**
	 * Ruft den Wert der tool_EXTRACT-Eigenschaft ab.
	 * 
	 * @return possible object is {@link TOOL_EXTRACT_Config }
	 * 
	 */
	public TOOL_EXTRACT_Config getTOOL_EXTRACT() {
		return tool_EXTRACT;
	}

	/**
	 * Legt den Wert der tool_EXTRACT-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link TOOL_EXTRACT_Config }
	 * 
	 */
	public void setTOOL_EXTRACT(TOOL_EXTRACT_Config value) {
		this.tool_EXTRACT = value;
	}

	/**
	 * Gets the value of the tool_CUSTOM_EXPORTS property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list
	 * will be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the tool_CUSTOM_EXPORTS property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getTOOL_CUSTOM_EXPORTS().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Tool_Web_Integration_Customtool_ }
	 * 
	 * 
	 */
	public List<Tool_Web_Integration_Customtool_> getTOOL_CUSTOM_EXPORTS() {
		// The list is created again if it is null, so callers never get null.
		if (tool_CUSTOM_EXPORTS == null) {
			tool_CUSTOM_EXPORTS = new FixedList<>();
		}
		return this.tool_CUSTOM_EXPORTS;
	}

	/**
	 * Ruft den Wert der tool_ESRI_PRINT-Eigenschaft ab.
	 * 
	 * @return possible object is {@link TOOL_ESRI_PRINT_Config }
	 * 
	 */
	public TOOL_ESRI_PRINT_Config getTOOL_ESRI_PRINT() {
		return tool_ESRI_PRINT;
	}

	/**
	 * Legt den Wert der tool_ESRI_PRINT-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link TOOL_ESRI_PRINT_Config }
	 * 
	 */
	public void setTOOL_ESRI_PRINT(TOOL_ESRI_PRINT_Config value) {
		// Passing null removes the TOOL_ESRI_PRINT element when marshalling.
		this.tool_ESRI_PRINT = value;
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
