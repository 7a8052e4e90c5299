package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Name and value are plain strings with no checks. Either is null when its attribute is absent; an
 * empty attribute gives an empty string.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "property_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class PROPERTY_Client extends AGui5Bean {

    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "value")
    protected String value;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
