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
 * Toolbar folder configuration.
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
 *         &lt;element ref="{}TOOL_BUTTON" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="use_filter" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "tool_BUTTONS" })
@XmlRootElement(name = "TOOLBAR")
public class TOOLBAR_Config extends LocalizedConfigParameter implements Serializable {

	// This value is shared with the other configuration classes in this package.
	private static final long serialVersionUID = 44441L;
	
	// required=true only shapes the generated schema. An empty list still marshals, and it simply
	// writes no TOOL_BUTTON elements.
	@XmlElement(name = "TOOL_BUTTON", required = true)
	protected List<TOOL_BUTTON_Config> tool_BUTTONS = new FixedList<>();
	// If the attribute is absent, the field stays null and isUse_Filter reports true, which
	// matches the schema default.
	@XmlAttribute(name = "use_filter")
	protected Boolean use_Filter;
	@XmlAttribute(name = "RowID")
	protected Long rowID;
	// This is a static constant, so it is not bound from per-instance XML.
	@XmlAttribute(name = "lic")
	public final static String LIC = "WebOffice Basic";

	/**
	 * Gets the value of the tool_BUTTONS property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list
	 * will be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the tool_BUTTONS property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getTOOL_BUTTONS().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TOOL_BUTTON_Config }
	 * 
	 * 
	 */
	public List<TOOL_BUTTON_Config> getTOOL_BUTTONS() {
		// The list is created again if it is null, so the getter never returns null.
		if (tool_BUTTONS == null) {
			tool_BUTTONS = new FixedList<>();
		}
		return this.tool_BUTTONS;
	}

	/**
	 * Ruft den Wert der use_Filter-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isUse_Filter() {
		if (use_Filter == null) {
			return true;
		} else {
			return use_Filter;
		}
	}

	/**
	 * Legt den Wert der use_Filter-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setUse_Filter(Boolean value) {
		// Passing null returns the flag to its default of true.
		this.use_Filter = value;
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
