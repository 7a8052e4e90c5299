package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the fields directly, so the XML names come from the annotations; getters and setters
 * can be renamed without changing the document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_quicktool", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Quicktool extends AGui5Bean {

    /**
     * Attributes here carry no namespace, while the type itself is in the wogui_5 namespace; a
     * document with a prefixed label attribute will not fill this field.
     */
    @XmlAttribute(name = "label")
    protected String label;
    @XmlAttribute(name = "value")
    protected String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
