package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_image_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_IMAGE", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_IMAGE_Client extends Get_Image_Base {

    @XmlAttribute(name = "forceupdate")
    protected Boolean forceUpdate;
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;

    /**
     * An absent attribute counts as false, so this never returns null, unlike the other Boolean
     * getters in these beans. The setter still accepts null, which omits the attribute.
     */
    public boolean isForceUpdate() {
        if (forceUpdate == null) {
            return false;
        }
        return forceUpdate;
    }

    public void setForceUpdate(Boolean value) {
        this.forceUpdate = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

}
