package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_projection_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_PROJECTION", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_PROJECTION_Client extends Request {

    /**
     * Source and target projections are separate attributes, and null leaves either one out.
     */
    @XmlAttribute(name = "id_projection")
    protected String id_Projection;
    /**
     * Held as a single string even though the name is plural; this bean neither splits nor
     * validates it.
     */
    @XmlAttribute(name = "id_target_projections")
    protected String id_Target_Projections;
    /**
     * Optional; a null SELECTION leaves the element out.
     */
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;

    public String getId_Projection() {
        return id_Projection;
    }

    public void setId_Projection(String value) {
        this.id_Projection = value;
    }

    public String getId_Target_Projections() {
        return id_Target_Projections;
    }

    public void setId_Target_Projections(String value) {
        this.id_Target_Projections = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

}
