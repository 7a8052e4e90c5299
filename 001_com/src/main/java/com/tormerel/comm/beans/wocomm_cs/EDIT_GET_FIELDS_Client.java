package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edit_get_fields_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EDIT_GET_FIELDS_Client {

    @XmlAttribute(name = "editaction")
    protected String editaction;
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;

    public String getEditaction() {
        return editaction;
    }

    public void setEditaction(String value) {
        this.editaction = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

}
