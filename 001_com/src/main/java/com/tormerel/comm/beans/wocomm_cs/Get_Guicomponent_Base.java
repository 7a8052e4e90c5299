package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_guicomponent_base", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "Get_Guicomponent_Base", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Get_Guicomponent_Base extends Request {

    /**
     * PROPERTIES is a single optional element and is null after unmarshalling a request without
     * it.
     */
    @XmlElement(name = "PROPERTIES")
    protected PROPERTIES_Client PROPERTIES;

    public PROPERTIES_Client getPROPERTIES() {
        return PROPERTIES;
    }

    public void setPROPERTIES(PROPERTIES_Client value) {
        this.PROPERTIES = value;
    }

}
