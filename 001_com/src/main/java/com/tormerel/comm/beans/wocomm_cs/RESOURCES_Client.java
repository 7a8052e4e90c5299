package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resources_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class RESOURCES_Client {

    @XmlAttribute(name = "load_time")
    protected String load_Time;
    @XmlElement(name = "RESOURCES")
    protected RESOURCES_Client RESOURCES;

    public String getLoad_Time() {
        return load_Time;
    }

    public void setLoad_Time(String value) {
        this.load_Time = value;
    }

    public RESOURCES_Client getRESOURCES() {
        return RESOURCES;
    }

    public void setRESOURCES(RESOURCES_Client value) {
        this.RESOURCES = value;
    }

}
