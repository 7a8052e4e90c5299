package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "neighbours_geo_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class NEIGHBOURS_GEO_Client extends AGui5Bean {

    /**
     * Neither value is range-checked, so zero, negative, NaN or null pass through unchanged. Null
     * means the attribute is absent, and it is omitted again on marshalling.
     */
    @XmlAttribute(name = "max_distance")
    protected Double max_Distance;
    @XmlAttribute(name = "result_count")
    protected Integer result_Count;
    /**
     * Single nested element, and a null omits it.
     */
    @XmlElement(name = "TARGET_LAYERLIST_GEO")
    protected TARGET_LAYERLIST_GEO_Client TARGET_LAYERLIST_GEO;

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

    public TARGET_LAYERLIST_GEO_Client getTARGET_LAYERLIST_GEO() {
        return TARGET_LAYERLIST_GEO;
    }

    public void setTARGET_LAYERLIST_GEO(TARGET_LAYERLIST_GEO_Client value) {
        this.TARGET_LAYERLIST_GEO = value;
    }

}
