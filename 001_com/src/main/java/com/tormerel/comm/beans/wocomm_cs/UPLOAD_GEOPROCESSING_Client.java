package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element UPLOAD_GEOPROCESSING. Both attributes are optional strings and stay null when
 * missing.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "upload_geoprocessing_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "UPLOAD_GEOPROCESSING", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class UPLOAD_GEOPROCESSING_Client extends Request_Multipart {

    /**
     * The field id_Tool maps to attribute id_tool. The annotation, not the field name, fixes the
     * wire name.
     */
    @XmlAttribute(name = "id_tool")
    protected String id_Tool;
    @XmlAttribute(name = "keyname")
    protected String keyname;

    public String getId_Tool() {
        return id_Tool;
    }

    public void setId_Tool(String value) {
        this.id_Tool = value;
    }

    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String value) {
        this.keyname = value;
    }

}
