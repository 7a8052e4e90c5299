package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_neighbour_results_geo_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_NEIGHBOUR_RESULTS_GEO", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_NEIGHBOUR_RESULTS_GEO_Client extends Request {

    /**
     * Both limits are nullable wrappers, where null means the attribute was absent. Unbox only
     * after a null check; nothing here rejects negative values.
     */
    @XmlAttribute(name = "max_distance")
    protected Double max_Distance;
    @XmlAttribute(name = "result_count")
    protected Integer result_Count;
    /**
     * The element here is SELECTION_GEO, not SELECTION; that element name is one of the
     * differences from GET_NEIGHBOUR_RESULTS.
     */
    @XmlElement(name = "SELECTION_GEO")
    protected SELECTION_GEO_Client SELECTION_GEO;

    public Double getMax_Distance() {
        return max_Distance;
    }

    public void setMax_Distance(Double value) {
        this.max_Distance = value;
    }

    public Integer getResult_Count() {
        return result_Count;
    }

    public void setResult_Count(Integer value) {
        this.result_Count = value;
    }

    public SELECTION_GEO_Client getSELECTION_GEO() {
        return SELECTION_GEO;
    }

    public void setSELECTION_GEO(SELECTION_GEO_Client value) {
        this.SELECTION_GEO = value;
    }

}
