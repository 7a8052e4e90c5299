package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_guicomponent_base", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Get_Guicomponent_Base {

    @XmlElement(name = "PROPERTIES")
    protected PROPERTIES_Client PROPERTIES;
    @XmlAttribute(name = "subaction")
    protected Subaction_List subaction;

    public PROPERTIES_Client getPROPERTIES() {
        return PROPERTIES;
    }

    public void setPROPERTIES(PROPERTIES_Client value) {
        this.PROPERTIES = value;
    }

    public Subaction_List getSubaction() {
        return subaction;
    }

    public void setSubaction(Subaction_List value) {
        this.subaction = value;
    }

}
