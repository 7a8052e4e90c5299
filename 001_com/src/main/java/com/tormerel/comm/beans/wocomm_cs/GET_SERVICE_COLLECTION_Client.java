package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element GET_SERVICE_COLLECTION. Its only own value is the id_basemap_model attribute;
 * everything else comes from Request_Image.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_service_collection_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_SERVICE_COLLECTION", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_SERVICE_COLLECTION_Client extends Request_Image {

    @XmlAttribute(name = "id_basemap_model")
    protected String id_Basemap_Model;

    public String getId_Basemap_Model() {
        return id_Basemap_Model;
    }

    public void setId_Basemap_Model(String value) {
        this.id_Basemap_Model = value;
    }

}
