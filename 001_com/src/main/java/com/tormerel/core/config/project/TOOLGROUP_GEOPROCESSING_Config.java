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
 *         &lt;element ref="{}TOOL_GEOPROCESSING" maxOccurs="unbounded"/>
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
@XmlType(name = "", propOrder = { "tool_GEOPROCESSINGS" })
@XmlRootElement(name = "TOOLGROUP_GEOPROCESSING")
public class TOOLGROUP_GEOPROCESSING_Config extends LocalizedConfigParameter implements Serializable {

	// This is the same serialVersionUID as the sibling configuration classes.
	private static final long serialVersionUID = 44441L;
	
	// required=true affects only the generated schema. An empty list still marshals, with no
	// TOOL_GEOPROCESSING elements.
	@XmlElement(name = "TOOL_GEOPROCESSING", required = true)
	protected List<TOOL_GEOPROCESSING_Config> tool_GEOPROCESSINGS = new FixedList<>();
	// AnySimpleTypeAdapter converts this attribute. It stays null when absent, with no default.
	@XmlAttribute(name = "ref_tool_base")
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Tool_Base;
	// The getter returns null if RowID was never set.
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the tool_GEOPROCESSINGS property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list
	 * will be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the tool_GEOPROCESSINGS property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getTOOL_GEOPROCESSINGS().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TOOL_GEOPROCESSING_Config }
	 * 
	 * 
	 */
	public List<TOOL_GEOPROCESSING_Config> getTOOL_GEOPROCESSINGS() {
		// The list is created again if it is null, so the getter never returns null.
		if (tool_GEOPROCESSINGS == null) {
			tool_GEOPROCESSINGS = new FixedList<>();
		}
		return this.tool_GEOPROCESSINGS;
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
		// Passing null removes the ref_tool_base attribute from output.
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
