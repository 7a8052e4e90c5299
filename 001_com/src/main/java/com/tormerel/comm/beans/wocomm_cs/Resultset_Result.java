package com.tormerel.comm.beans.wocomm_cs;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultset_result", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Resultset_Result {

    @XmlTransient
    protected List attributes;

    public List getAttributes() {
        return attributes;
    }

    public void setAttributes(List value) {
        this.attributes = value;
    }

}
