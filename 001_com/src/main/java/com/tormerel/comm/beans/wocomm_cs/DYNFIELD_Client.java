package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A pair of string attributes. An absent attribute gives null, while an attribute written as empty
 * gives an empty string.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dynfield_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class DYNFIELD_Client extends AGui5Bean {

    @XmlAttribute(name = "dynfield_id")
    protected String dynfield_Id;
    @XmlAttribute(name = "dynfield_value")
    protected String dynfield_Value;

    public String getDynfield_Id() {
        return dynfield_Id;
    }

    public void setDynfield_Id(String value) {
        this.dynfield_Id = value;
    }

    public String getDynfield_Value() {
        return dynfield_Value;
    }

    public void setDynfield_Value(String value) {
        this.dynfield_Value = value;
    }

}
