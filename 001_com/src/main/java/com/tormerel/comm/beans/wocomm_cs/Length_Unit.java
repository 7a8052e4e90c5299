package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "length_unit", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Length_Unit extends AGui5Bean {

    /**
     * Both multipliers are boxed Doubles and null when absent, so unboxing one in arithmetic
     * throws NullPointerException.
     */
    @XmlAttribute(name = "conversion_multiplier")
    protected Double conversion_Multiplier;
    @XmlAttribute(name = "conversion_multiplier_m")
    protected Double conversion_Multiplier_M;
    /**
     * Null, not false, when the attribute is missing. Nothing here keeps only one unit marked as
     * default.
     */
    @XmlAttribute(name = "is_default")
    protected Boolean is_Default;
    @XmlAttribute(name = "name")
    protected String name;

    public Double getConversion_Multiplier() {
        return conversion_Multiplier;
    }

    public void setConversion_Multiplier(Double value) {
        this.conversion_Multiplier = value;
    }

    public Double getConversion_Multiplier_M() {
        return conversion_Multiplier_M;
    }

    public void setConversion_Multiplier_M(Double value) {
        this.conversion_Multiplier_M = value;
    }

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

}
