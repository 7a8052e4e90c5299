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
 * The list of feature types.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "feature_TYPES" })
@XmlRootElement(name = "FEATURE_TYPES")
public class FEATURE_TYPES_Config extends LocalizedConfigParameter implements
		Serializable {

	private static final long serialVersionUID = 44441L;
	// Required means at least one FEATURE_TYPE is expected in the XML, yet an empty list is still
	// accepted on unmarshal.
	@XmlElement(name = "FEATURE_TYPE", required = true)
	protected List<FEATURE_TYPE_Config> feature_TYPES = new FixedList<FEATURE_TYPE_Config>();
	// A static final field is not bound per instance by field access, so this license tag is a
	// constant marker and cannot be set from XML.
	@XmlAttribute(name = "lic")
	public static final String LIC = "WebOffice Basic";
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the feature_TYPES property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE>
	 * method for the feature_TYPES property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getFEATURE_TYPES().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link FEATURE_TYPE_Config }
	 * 
	 * 
	 */
	public List<FEATURE_TYPE_Config> getFEATURE_TYPES() {
		// Guards against the field being nulled, for example by deserialization of an instance
		// written without it.
		if (feature_TYPES == null) {
			feature_TYPES = new FixedList<FEATURE_TYPE_Config>();
		}
		// Returns the live list, so additions by callers change this object directly.
		return this.feature_TYPES;
	}

	/**
	 * Gets the value of the rowID property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getRowID() {
		return rowID;
	}

	/**
	 * Sets the value of the rowID property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setRowID(Long value) {
		this.rowID = value;
	}

}
