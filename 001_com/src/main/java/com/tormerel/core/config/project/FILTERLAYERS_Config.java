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
 * The layers related to a filter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "filterlayers" })
@XmlRootElement(name = "FILTERLAYERS")
public class FILTERLAYERS_Config extends LocalizedConfigParameter implements
		Serializable {

	private static final long serialVersionUID = 44441L;
	// Not required, so a FILTERLAYERS element with no children unmarshals to an empty list.
	@XmlElement(name = "FILTERLAYER")
	protected List<FILTERLAYER_Config> filterlayers = new FixedList<FILTERLAYER_Config>();
	// Constant license tag shared by the filter classes.
	@XmlAttribute(name = "lic")
	public static final String LIC = "WebOffice Standard";
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the filterlayers property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE>
	 * method for the filterlayers property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getFILTERLAYERS().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link FILTERLAYER_Config }
	 * 
	 * 
	 */
	public List<FILTERLAYER_Config> getFILTERLAYERS() {
		// Recreates the list if it was nulled, so callers never receive null.
		if (filterlayers == null) {
			filterlayers = new FixedList<FILTERLAYER_Config>();
		}
		// Live list with no setter; mutate through this reference.
		return this.filterlayers;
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
