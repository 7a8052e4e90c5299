package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.xml.AnyElement;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "meta_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class META_Client {

    @XmlTransient
    protected AnyElement any;

    public AnyElement getAny() {
        return any;
    }

    public void setAny(AnyElement value) {
        this.any = value;
    }

}
