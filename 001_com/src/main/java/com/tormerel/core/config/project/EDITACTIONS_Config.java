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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "editactions" })
@XmlRootElement(name = "EDITACTIONS")
public class EDITACTIONS_Config extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;

	// Marked required, but the list starts empty and can remain empty. It is exposed live, with no
	// setter.
	@XmlElement(name = "EDITACTION", required = true)
	protected List<EDITACTION_Config> editactions = new FixedList<EDITACTION_Config>();

	@XmlAttribute(name = "lic")
	public static final String LIC = "WebOffice Advanced";

	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the editactions property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the editactions property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getEDITACTIONS().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link EDITACTION_Config }
	 * 
	 * 
	 */
	public List<EDITACTION_Config> getEDITACTIONS() {
		// The list is recreated if it was nulled, so getEDITACTIONS() never returns null.
		if (editactions == null) {
			editactions = new FixedList<EDITACTION_Config>();
		}
		// This returns the live list, not a copy. Changes made by the caller alter this object.
		return this.editactions;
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
