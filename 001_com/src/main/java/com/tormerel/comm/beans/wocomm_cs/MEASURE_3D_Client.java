package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the three 3D measurement result kinds. FIELD access binds the protected fields directly,
 * so renaming the getters or setters does not change the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "measure_3d_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class MEASURE_3D_Client extends AGui5Bean {

    /**
     * Each child element is optional. An absent one leaves its field null, so check it before
     * reading measurements.
     */
    @XmlElement(name = "MEASURE_3D_POINT")
    protected MEASURE_3D_POINT_Client MEASURE_3D_POINT;
    @XmlElement(name = "MEASURE_3D_POLYGON")
    protected MEASURE_3D_POLYGON_Client MEASURE_3D_POLYGON;
    @XmlElement(name = "MEASURE_3D_POLYLINE")
    protected MEASURE_3D_POLYLINE_Client MEASURE_3D_POLYLINE;

    public MEASURE_3D_POINT_Client getMEASURE_3D_POINT() {
        return MEASURE_3D_POINT;
    }

    public void setMEASURE_3D_POINT(MEASURE_3D_POINT_Client value) {
        this.MEASURE_3D_POINT = value;
    }

    public MEASURE_3D_POLYGON_Client getMEASURE_3D_POLYGON() {
        return MEASURE_3D_POLYGON;
    }

    public void setMEASURE_3D_POLYGON(MEASURE_3D_POLYGON_Client value) {
        this.MEASURE_3D_POLYGON = value;
    }

    public MEASURE_3D_POLYLINE_Client getMEASURE_3D_POLYLINE() {
        return MEASURE_3D_POLYLINE;
    }

    public void setMEASURE_3D_POLYLINE(MEASURE_3D_POLYLINE_Client value) {
        this.MEASURE_3D_POLYLINE = value;
    }

}
