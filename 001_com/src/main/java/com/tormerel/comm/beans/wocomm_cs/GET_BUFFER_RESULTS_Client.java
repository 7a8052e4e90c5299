package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element GET_BUFFER_RESULTS. SELECTION and the JSON_RETURNKEY list are child elements; the
 * other three members are attributes, each null when absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_buffer_results_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_BUFFER_RESULTS", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_BUFFER_RESULTS_Client extends Request {

    /**
     * Double, not double: null when absent, and unboxing it then throws NullPointerException.
     */
    @XmlAttribute(name = "bufferdistance")
    protected Double bufferdistance;
    /**
     * One JSON_RETURNKEY element per list entry. There is no setter: JAXB fills the field
     * directly, and callers add through the getter.
     */
    @XmlElement(name = "JSON_RETURNKEY")
    protected List<Json_Returnkey> JSON_RETURNKEIES;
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

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Json_Returnkey> getJSON_RETURNKEIES() {
        if (JSON_RETURNKEIES == null) {
            JSON_RETURNKEIES = new ArrayList<Json_Returnkey>();
        }
        return this.JSON_RETURNKEIES;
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
