package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "related_object", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Related_Object {

    @XmlAttribute(name = "id")
    protected String id;
    @XmlElement(name = "Values")
    protected VALUES_Client values;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public VALUES_Client getValues() {
        return values;
    }

    public void setValues(VALUES_Client value) {
        this.values = value;
    }

}
