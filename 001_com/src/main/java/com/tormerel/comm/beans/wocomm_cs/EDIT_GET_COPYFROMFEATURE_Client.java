package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edit_get_copyfromfeature_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EDIT_GET_COPYFROMFEATURE_Client {

    @XmlAttribute(name = "copyfrom_layerid")
    protected String copyfrom_Layerid;
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;
    @XmlAttribute(name = "subaction")
    protected Subaction_List subaction;

    public String getCopyfrom_Layerid() {
        return copyfrom_Layerid;
    }

    public void setCopyfrom_Layerid(String value) {
        this.copyfrom_Layerid = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

    public Subaction_List getSubaction() {
        return subaction;
    }

    public void setSubaction(Subaction_List value) {
        this.subaction = value;
    }

}
