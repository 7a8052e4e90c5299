package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_magnify_image_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_MAGNIFY_IMAGE", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_MAGNIFY_IMAGE_Client extends Request {

    /**
     * Kept as text; nothing here parses it, so a non-numeric value unmarshals without error.
     */
    @XmlAttribute(name = "target_scale")
    protected String target_Scale;

    public String getTarget_Scale() {
        return target_Scale;
    }

    public void setTarget_Scale(String value) {
        this.target_Scale = value;
    }

}
