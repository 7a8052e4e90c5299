package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_guicomponent_embed", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Get_Guicomponent_Embed {

    @XmlAttribute(name = "any")
    protected String any;

    public String getAny() {
        return any;
    }

    public void setAny(String value) {
        this.any = value;
    }

}
