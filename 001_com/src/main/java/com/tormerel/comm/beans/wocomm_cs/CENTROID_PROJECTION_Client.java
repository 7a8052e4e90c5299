package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "centroid_projection_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class CENTROID_PROJECTION_Client extends AGui5Bean {

    @XmlAttribute(name = "id_projection")
    protected String id_Projection;

    public String getId_Projection() {
        return id_Projection;
    }

    public void setId_Projection(String value) {
        this.id_Projection = value;
    }

}
