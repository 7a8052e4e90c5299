package com.tormerel.comm.beans.wocomm_cs;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_buffer_results_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_BUFFER_RESULTS_Client extends Request {

    @XmlAttribute(name = "bufferdistance")
    protected Double bufferdistance;
    @XmlTransient
    protected List JSON_RETURNKEIES;
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;
    @XmlAttribute(name = "show_buffer")
    protected Boolean show_Buffer;
    @XmlAttribute(name = "spatial_rel")
    protected Spatial_Rel_List spatial_Rel;

    public Double getBufferdistance() {
        return bufferdistance;
    }

    public void setBufferdistance(Double value) {
        this.bufferdistance = value;
    }

    public List getJSON_RETURNKEIES() {
        return JSON_RETURNKEIES;
    }

    public void setJSON_RETURNKEIES(List value) {
        this.JSON_RETURNKEIES = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

    public Boolean isShow_Buffer() {
        return show_Buffer;
    }

    public void setShow_Buffer(Boolean value) {
        this.show_Buffer = value;
    }

    public Spatial_Rel_List getSpatial_Rel() {
        return spatial_Rel;
    }

    public void setSpatial_Rel(Spatial_Rel_List value) {
        this.spatial_Rel = value;
    }

}
