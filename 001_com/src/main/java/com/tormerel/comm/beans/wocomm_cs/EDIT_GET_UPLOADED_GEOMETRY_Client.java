package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The only request here built on Request_Multipart; it adds a projection id and a layer id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edit_get_uploaded_geometry_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "EDIT_GET_UPLOADED_GEOMETRY", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EDIT_GET_UPLOADED_GEOMETRY_Client extends Request_Multipart {

    /**
     * The projection id is kept as a string, so nothing here checks it or converts it to a number;
     * null omits it.
     */
    @XmlAttribute(name = "id_projection")
    protected String id_Projection;
    @XmlAttribute(name = "layerid")
    protected String layerid;

    public String getId_Projection() {
        return id_Projection;
    }

    public void setId_Projection(String value) {
        this.id_Projection = value;
    }

    public String getLayerid() {
        return layerid;
    }

    public void setLayerid(String value) {
        this.layerid = value;
    }
}
