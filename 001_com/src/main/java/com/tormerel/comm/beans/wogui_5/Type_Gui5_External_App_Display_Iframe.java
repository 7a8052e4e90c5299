package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds docking to the height, target and width attributes inherited from
 * Type_Gui5_External_App_Display.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_external_app_display_iframe", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_External_App_Display_Iframe extends Type_Gui5_External_App_Display {

    @XmlAttribute(name = "docking")
    protected String docking;

    public String getDocking() {
        return docking;
    }

    public void setDocking(String value) {
        this.docking = value;
    }
}
