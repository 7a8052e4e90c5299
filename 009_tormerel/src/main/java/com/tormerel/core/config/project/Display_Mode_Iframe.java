package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "display_mode_iframe")
public class Display_Mode_Iframe extends Display_Mode_Base implements Serializable {

    private static final long serialVersionUID = 44441L;
    
	@XmlAttribute(name = "window_type")
    protected Window_Type_List window_Type;

    /**
     * Gets the value of the window_Type property.
     * 
     * @return
     *     possible object is
     *     {@link Window_Type_List }
     *     
     */
    public Window_Type_List getWindow_Type() {
        // An absent window_type reads as FLOATING. The field stays null, so marshalling leaves the
        // attribute out.
        if (window_Type == null) {
            return Window_Type_List.FLOATING;
        } else {
            return window_Type;
        }
    }

    /**
     * Sets the value of the window_Type property.
     * 
     * @param value
     *     allowed object is
     *     {@link Window_Type_List }
     *     
     */
    public void setWindow_Type(Window_Type_List value) {
        this.window_Type = value;
    }

}
