package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All four attributes are plain strings, including value_0 to value_2. Callers do any numeric
 * reading, and malformed numbers are not rejected here. Absent attributes stay null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rasterinfo_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class RASTERINFO_Client extends AGui5Bean {

    @XmlAttribute(name = "unit")
    protected String unit;
    @XmlAttribute(name = "value_0")
    protected String value_0;
    @XmlAttribute(name = "value_1")
    protected String value_1;
    @XmlAttribute(name = "value_2")
    protected String value_2;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String value) {
        this.unit = value;
    }

    public String getValue_0() {
        return value_0;
    }

    public void setValue_0(String value) {
        this.value_0 = value;
    }

    public String getValue_1() {
        return value_1;
    }

    public void setValue_1(String value) {
        this.value_1 = value;
    }

    public String getValue_2() {
        return value_2;
    }

    public void setValue_2(String value) {
        this.value_2 = value;
    }

}
