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
 *         &lt;element ref="{}TOOL_DESKTOP_INTEGRATOR" minOccurs="0"/>
 *         &lt;element ref="{}TOOL_DESKTOP_GDBONLINE" minOccurs="0"/>
 *         &lt;element ref="{}TOOL_DESKTOP_DKMONLINE" minOccurs="0"/>
 *         &lt;element ref="{}TOOL_CUSTOM_DESKTOP_INTEGRATION" maxOccurs="unbounded" minOccurs="0"/>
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
@XmlType(name = "", propOrder = { "tool_DESKTOP_INTEGRATOR",
		"tool_DESKTOP_GDBONLINE", "tool_DESKTOP_DKMONLINE",
		"tool_CUSTOM_DESKTOP_INTEGRATIONS" })
@XmlRootElement(name = "TOOLGROUP_DESKTOP_INTEGRATION")
public class TOOLGROUP_DESKTOP_INTEGRATION_Config extends
		LocalizedConfigParameter implements Serializable {

	// This is the same serialVersionUID as the sibling configuration classes.
	private static final long serialVersionUID = 44441L;
	
	// The three named tools share one type. Only the field, and so the element name, tells them
	// apart, and each may be null when absent.
	@XmlElement(name = "TOOL_DESKTOP_INTEGRATOR")
	protected Tool_Base_Standard tool_DESKTOP_INTEGRATOR;
	@XmlElement(name = "TOOL_DESKTOP_GDBONLINE")
	protected Tool_Base_Standard tool_DESKTOP_GDBONLINE;
	@XmlElement(name = "TOOL_DESKTOP_DKMONLINE")
	protected Tool_Base_Standard tool_DESKTOP_DKMONLINE;
	// Custom entries come after the three named tools in propOrder, which matches the schema
	// sequence. The list may be empty.
	@XmlElement(name = "TOOL_CUSTOM_DESKTOP_INTEGRATION")
	protected List<Tool_Web_Integration_Customtool_> tool_CUSTOM_DESKTOP_INTEGRATIONS = new FixedList<>();
	// AnySimpleTypeAdapter converts this attribute. It stays null when absent.
	@XmlAttribute(name = "ref_tool_base")
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Tool_Base;
	// The getter returns null if RowID was never set.
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Ruft den Wert der tool_DESKTOP_INTEGRATOR-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Tool_Base_Standard }
	 * 
	 */
	public Tool_Base_Standard getTOOL_DESKTOP_INTEGRATOR() {
		return tool_DESKTOP_INTEGRATOR;
	}

	/**
	 * Legt den Wert der tool_DESKTOP_INTEGRATOR-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Tool_Base_Standard }
	 * 
	 */
	public void setTOOL_DESKTOP_INTEGRATOR(Tool_Base_Standard value) {
		// Passing null removes the TOOL_DESKTOP_INTEGRATOR element when marshalling.
		this.tool_DESKTOP_INTEGRATOR = value;
	}

	/**
	 * Ruft den Wert der tool_DESKTOP_GDBONLINE-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Tool_Base_Standard }
	 * 
	 */
	public Tool_Base_Standard getTOOL_DESKTOP_GDBONLINE() {
		return tool_DESKTOP_GDBONLINE;
	}

	/**
	 * Legt den Wert der tool_DESKTOP_GDBONLINE-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Tool_Base_Standard }
	 * 
	 */
	public void setTOOL_DESKTOP_GDBONLINE(Tool_Base_Standard value) {
		// Passing null removes the TOOL_DESKTOP_GDBONLINE element when marshalling.
		this.tool_DESKTOP_GDBONLINE = value;
	}

	/**
	 * Ruft den Wert der tool_DESKTOP_DKMONLINE-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Tool_Base_Standard }
	 * 
	 */
	public Tool_Base_Standard getTOOL_DESKTOP_DKMONLINE() {
		return tool_DESKTOP_DKMONLINE;
	}

	/**
	 * Legt den Wert der tool_DESKTOP_DKMONLINE-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Tool_Base_Standard }
	 * 
	 */
	public void setTOOL_DESKTOP_DKMONLINE(Tool_Base_Standard value) {
		// Passing null removes the TOOL_DESKTOP_DKMONLINE element when marshalling.
		this.tool_DESKTOP_DKMONLINE = value;
	}

	/**
	 * Gets the value of the tool_CUSTOM_DESKTOP_INTEGRATIONS property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list
	 * will be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the tool_CUSTOM_DESKTOP_INTEGRATIONS
	 * property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getTOOL_CUSTOM_DESKTOP_INTEGRATIONS().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Tool_Web_Integration_Customtool_ }
	 * 
	 * 
	 */
	public List<Tool_Web_Integration_Customtool_> getTOOL_CUSTOM_DESKTOP_INTEGRATIONS() {
		// The list is created again if it is null, so the getter never returns null.
		if (tool_CUSTOM_DESKTOP_INTEGRATIONS == null) {
			tool_CUSTOM_DESKTOP_INTEGRATIONS = new FixedList<>();
		}
		return this.tool_CUSTOM_DESKTOP_INTEGRATIONS;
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
