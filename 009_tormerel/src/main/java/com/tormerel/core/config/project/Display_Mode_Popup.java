package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "display_mode_popup")
public class Display_Mode_Popup extends Display_Mode_Base implements Serializable {

    private static final long serialVersionUID = 44441L;
    
	@XmlAttribute(name = "popup_options")
    protected String popup_Options;

    /**
     * Gets the value of the popup_Options property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPopup_Options() {
        // An absent popup_options reads as "resizable,scrollbars". An empty string is kept as it
        // is, so setting "" clears the options instead of restoring the default.
        if (popup_Options == null) {
            return "resizable,scrollbars";
        } else {
            return popup_Options;
        }
    }

    /**
     * Sets the value of the popup_Options property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPopup_Options(String value) {
        this.popup_Options = value;
    }

}
