package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds fields directly, so the getters below are never used when reading or writing XML.
 * Their defaults apply only to code that calls them, not to what is marshalled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "inputfieldsAndINPUTFIELD_GROUPS" })
@XmlRootElement(name = "INPUTFIELDLIST")
public class INPUTFIELDLIST_Config extends LocalizedConfigParameter implements Serializable {

	// Every class in this package shares this serialVersionUID, so a mismatch between two of them
	// cannot be caught through it.
	private static final long serialVersionUID = 44441L;

	// The INPUTFIELD and INPUTFIELD_GROUP children go into one list in document order, so fields
	// and groups can be interleaved and their relative order is kept.
	@XmlElements(value = { @XmlElement(name = "INPUTFIELD", type = INPUTFIELD_Config.class),
			@XmlElement(name = "INPUTFIELD_GROUP", type = INPUTFIELD_GROUP_Config.class) })
	protected List<LocalizedConfigParameter> inputfieldsAndINPUTFIELD_GROUPS = new FixedList<>();

	@XmlAttribute(name = "sortorder")
	protected Sortorder_List sortorder;

	@XmlAttribute(name = "lic")
	static public final String LIC = "WebOffice Advanced";

	/**
	 * Gets the list of input fields and input field groups, creating it if absent.
	 *
	 * @return
	 *     the live list
	 *
	 */
	public List<LocalizedConfigParameter> getINPUTFIELDSAndINPUTFIELD_GROUPS() {
		// This null check is needed for code that has set the field to null. Unmarshalling fills
		// the list made by the initializer, so the caller always receives a non-null live list.
		if (inputfieldsAndINPUTFIELD_GROUPS == null) {
			inputfieldsAndINPUTFIELD_GROUPS = new FixedList<>();
		}
		return this.inputfieldsAndINPUTFIELD_GROUPS;
	}

	/**
	 * Gets the value of the sortorder property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Sortorder_List }
	 *
	 */
	public Sortorder_List getSortorder() {
		// An absent sortorder attribute reads as ASCENDING, but it stays null in the field, so
		// marshalling leaves the attribute out instead of writing the default.
		if (sortorder == null) {
			return Sortorder_List.ASCENDING;
		} else {
			return sortorder;
		}
	}

	/**
	 * Sets the value of the sortorder property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Sortorder_List }
	 *
	 */
	public void setSortorder(Sortorder_List value) {
		this.sortorder = value;
	}

	/**
	 * Gets the value of the rowID property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Long }
	 *
	 */
	public Long getRowID() {
		return rowID;
	}

	/**
	 * Sets the value of the rowID property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Long }
	 *
	 */
	public void setRowID(Long value) {
		this.rowID = value;
	}

	// Declared after the methods, but JAXB picks it up as an attribute just like the fields at the
	// top of the class.
	@XmlAttribute(name = "RowID")
	protected Long rowID;

}
