package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds options to the inherited height, target and width attributes. options is kept as one
 * unparsed String.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_external_app_display_popup", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_External_App_Display_Popup extends Type_Gui5_External_App_Display {

    @XmlAttribute(name = "options")
    protected String options;

    public String getOptions() {
        return options;
    }

    public void setOptions(String value) {
        this.options = value;
    }
}
