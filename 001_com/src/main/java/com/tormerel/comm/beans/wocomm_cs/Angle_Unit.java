package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "angle_unit", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Angle_Unit extends AGui5Bean {

    /**
     * Null when the attribute is absent, so unboxing it without a check throws
     * NullPointerException.
     */
    @XmlAttribute(name = "is_default")
    protected Boolean is_Default;
    @XmlAttribute(name = "name")
    protected String name;
    /**
     * Held as Integer, so the XML value must be a whole number. Nothing here checks its range or
     * sign.
     */
    @XmlAttribute(name = "units_full_circle")
    protected Integer units_Full_Circle;

    public Boolean getIs_Default() {
        return is_Default;
    }

    public void setIs_Default(Boolean value) {
        this.is_Default = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public Integer getUnits_Full_Circle() {
        return units_Full_Circle;
    }

    public void setUnits_Full_Circle(Integer value) {
        this.units_Full_Circle = value;
    }

}
