package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "display_mode_popup")
public class Display_Mode_Popup extends Display_Mode_Base implements Serializable {

	private static final long serialVersionUID = 44441L;

	@XmlAttribute(name = "popup_options")
	protected String popup_Options;

	/**
	 * Gets the value of the popupOptions property.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getPopup_Options() {
		// Without configured options, the popup opens resizable and with scrollbars.
		if (popup_Options == null) {
			return "resizable,scrollbars";
		} else {
			return popup_Options;
		}
	}

	/**
	 * Sets the value of the popupOptions property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPopup_Options(String value) {
		this.popup_Options = value;
	}

}
