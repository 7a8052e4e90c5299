package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_neighbour_results_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_NEIGHBOUR_RESULTS", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_NEIGHBOUR_RESULTS_Client extends Request {

    /**
     * Kept as a nullable Boolean so an unset value is left out on output instead of being written
     * as false.
     */
    @XmlAttribute(name = "forcesyncentroid")
    protected Boolean forceSynCentroid;
    /**
     * max_distance and result_count are nullable wrappers. Absent means null, and neither gets a
     * sign or range check.
     */
    @XmlAttribute(name = "max_distance")
    protected Double max_Distance;
    @XmlAttribute(name = "neighbour_layerid")
    protected String neighbour_Layerid;
    @XmlAttribute(name = "result_count")
    protected Integer result_Count;
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;

    /** An absent attribute counts as false. */
    public boolean isForceSynCentroid() {
        // Null-safe: unboxing the field directly would throw NullPointerException when the
        // attribute is absent. An explicit false and an absent attribute both give false here.
        return Boolean.TRUE.equals(forceSynCentroid);
    }

    public void setForceSynCentroid(Boolean value) {
        this.forceSynCentroid = value;
    }

    public Double getMax_Distance() {
        return max_Distance;
    }

    public void setMax_Distance(Double value) {
        this.max_Distance = value;
    }

    public String getNeighbour_Layerid() {
        return neighbour_Layerid;
    }

    public void setNeighbour_Layerid(String value) {
        this.neighbour_Layerid = value;
    }

    public Integer getResult_Count() {
        return result_Count;
    }

    public void setResult_Count(Integer value) {
        this.result_Count = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

}
