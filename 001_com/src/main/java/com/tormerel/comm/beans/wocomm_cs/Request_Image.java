package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This class inherits the Request and Request_Basic_Map attributes. One Request_Image element
 * therefore carries action, timeout and the pixel sizes alongside its own fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "request_image", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "Request_Image", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Request_Image extends Request_Basic_Map {

    /**
     * CENTERPOINT_SCALE is a child element, while id_repmodel is an attribute.
     */
    @XmlElement(name = "CENTERPOINT_SCALE")
    protected CENTERPOINT_SCALE_Client CENTERPOINT_SCALE;
    @XmlAttribute(name = "id_repmodel")
    protected String id_Repmodel;

    public CENTERPOINT_SCALE_Client getCENTERPOINT_SCALE() {
        return CENTERPOINT_SCALE;
    }

    public void setCENTERPOINT_SCALE(CENTERPOINT_SCALE_Client value) {
        this.CENTERPOINT_SCALE = value;
    }

    public String getId_Repmodel() {
        return id_Repmodel;
    }

    public void setId_Repmodel(String value) {
        this.id_Repmodel = value;
    }

}
