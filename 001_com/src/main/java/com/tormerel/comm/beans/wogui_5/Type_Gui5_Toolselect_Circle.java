package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_toolselect_circle", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Toolselect_Circle extends Type_Gui5_Toolselect {

    /**
     * Null when the attribute is absent; no default is set and no sign is checked here.
     */
    @XmlAttribute(name = "radius")
    protected Double radius;

    public Double getRadius() {
        return radius;
    }

    public void setRadius(Double value) {
        this.radius = value;
    }
}
