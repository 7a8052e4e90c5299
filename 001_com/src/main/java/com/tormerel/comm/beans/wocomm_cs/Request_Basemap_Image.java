package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * There is no XmlRootElement here, so unlike Request this class cannot be unmarshalled as a
 * document root by itself. It adds only the basemap model id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "request_basemap_image", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Request_Basemap_Image extends Request {

    @XmlAttribute(name = "id_basemap_model")
    protected String id_Basemap_Model;

    public String getId_Basemap_Model() {
        return id_Basemap_Model;
    }

    public void setId_Basemap_Model(String value) {
        this.id_Basemap_Model = value;
    }

}
