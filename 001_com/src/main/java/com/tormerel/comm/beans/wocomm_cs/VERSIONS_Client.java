package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "versions_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class VERSIONS_Client {

    @XmlElement(name = "Data")
    protected Data_Client data;
    @XmlAttribute(name = "macs")
    protected String MACS;

    public Data_Client getData() {
        return data;
    }

    public void setData(Data_Client value) {
        this.data = value;
    }

    public String getMACS() {
        return MACS;
    }

    public void setMACS(String value) {
        this.MACS = value;
    }

}
