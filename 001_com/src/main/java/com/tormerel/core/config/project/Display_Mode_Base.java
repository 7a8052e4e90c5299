package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "display_mode_base")
@XmlSeeAlso({
		Display_Mode_Popup.class,
		Display_Mode_Iframe.class
})
public class Display_Mode_Base extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;

	// The target has no default. It stays null when the attribute is absent.
	@XmlAttribute(name = "target")
	protected String target;

	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the target property.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getTarget() {
		return target;
	}

	/**
	 * Sets the value of the target property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTarget(String value) {
		this.target = value;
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
