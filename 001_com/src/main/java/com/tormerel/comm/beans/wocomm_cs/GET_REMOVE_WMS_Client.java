package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Has the same single id_mapservice attribute as the other map service removals; only the root
 * element name differs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_remove_wms_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_REMOVE_WMS", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_REMOVE_WMS_Client extends Request {

    @XmlAttribute(name = "id_mapservice")
    protected String id_Mapservice;

    public String getId_Mapservice() {
        return id_Mapservice;
    }

    public void setId_Mapservice(String value) {
        this.id_Mapservice = value;
    }

}
