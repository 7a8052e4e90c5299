package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_image_base", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "Get_Image_Base", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Get_Image_Base extends Request_Image {

    /**
     * This is the only content added to Request_Image. It is null when the EXTENT element is
     * absent, so callers that need an extent must check.
     */
    @XmlElement(name = "EXTENT")
    protected Extent EXTENT;

    public Extent getEXTENT() {
        return EXTENT;
    }

    public void setEXTENT(Extent value) {
        this.EXTENT = value;
    }

}
