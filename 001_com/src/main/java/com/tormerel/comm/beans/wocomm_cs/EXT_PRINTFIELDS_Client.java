package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ext_printfields_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EXT_PRINTFIELDS_Client {

    @XmlElement(name = "EXT_PRINTFIELDS")
    protected EXT_PRINTFIELDS_Client EXT_PRINTFIELDS;

    public EXT_PRINTFIELDS_Client getEXT_PRINTFIELDS() {
        return EXT_PRINTFIELDS;
    }

    public void setEXT_PRINTFIELDS(EXT_PRINTFIELDS_Client value) {
        this.EXT_PRINTFIELDS = value;
    }

}
