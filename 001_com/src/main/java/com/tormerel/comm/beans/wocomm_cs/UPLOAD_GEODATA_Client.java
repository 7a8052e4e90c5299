package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element UPLOAD_GEODATA. It has the same single attribute as UPLOAD_LICENSE_Client, so only
 * the root name tells them apart.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "upload_geodata_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "UPLOAD_GEODATA", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class UPLOAD_GEODATA_Client extends Request_Multipart {

    @XmlAttribute(name = "upload_name")
    protected String upload_Name;

    public String getUpload_Name() {
        return upload_Name;
    }

    public void setUpload_Name(String value) {
        this.upload_Name = value;
    }

}
