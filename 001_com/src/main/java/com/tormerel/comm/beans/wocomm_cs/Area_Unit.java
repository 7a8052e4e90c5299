package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "area_unit", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Area_Unit extends AGui5Bean {

    @XmlAttribute(name = "conversion_multiplier")
    protected String conversion_Multiplier;
    @XmlAttribute(name = "conversion_multiplier_m")
    protected String conversion_Multiplier_M;
    @XmlAttribute(name = "is_default")
    protected String is_Default;
    @XmlAttribute(name = "name")
    protected String name;

    public String getConversion_Multiplier() {
        return conversion_Multiplier;
    }

    public void setConversion_Multiplier(String value) {
        this.conversion_Multiplier = value;
    }

    public String getConversion_Multiplier_M() {
        return conversion_Multiplier_M;
    }

    public void setConversion_Multiplier_M(String value) {
        this.conversion_Multiplier_M = value;
    }

    public String getIs_Default() {
        return is_Default;
    }

    public void setIs_Default(String value) {
        this.is_Default = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
