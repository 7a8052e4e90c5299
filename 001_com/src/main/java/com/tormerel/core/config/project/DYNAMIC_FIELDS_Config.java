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
 * The backing list starts empty and is exposed live through its getter. There is no setter for it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dynamic_FIELDS" })
@XmlRootElement(name = "DYNAMIC_FIELDS")
public class DYNAMIC_FIELDS_Config extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;

	// Marked required, but an empty list is still accepted here. The field is also reset to an
	// empty list if it is ever null.
	@XmlElement(name = "DYNAMIC_FIELD", required = true)
	protected List<DYNAMIC_FIELD_Config> dynamic_FIELDS = new FixedList<DYNAMIC_FIELD_Config>();

	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the dynamicFIELDS property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the dynamicFIELDS property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDYNAMIC_FIELDS().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DYNAMIC_FIELD_Config }
	 * 
	 * 
	 */
	public List<DYNAMIC_FIELD_Config> getDYNAMIC_FIELDS() {
		// The list is recreated if it was nulled, for example by deserialization, so callers never
		// receive null.
		if (dynamic_FIELDS == null) {
			dynamic_FIELDS = new FixedList<DYNAMIC_FIELD_Config>();
		}
		// This returns the live list, so changes made by the caller alter this object directly.
		return this.dynamic_FIELDS;
	}

	/**
	 * Gets the value of the rowID property.
	 * 
	 * @return
	 *         possible object is {@link Long }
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
