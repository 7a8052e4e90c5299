package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_measure_3d_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_MEASURE_3D", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_MEASURE_3D_Client extends Request {

    /**
     * The field has the same name as its type. Inside this class the simple name GEOMETRY in an
     * expression means the field, so reach static members of the type through its fully qualified
     * name.
     */
    @XmlElement(name = "GEOMETRY")
    protected GEOMETRY GEOMETRY;
    @XmlAttribute(name = "measurement_type")
    protected String MEASUREMENT_TYPE;

    public GEOMETRY getGEOMETRY() {
        return GEOMETRY;
    }

    public void setGEOMETRY(GEOMETRY value) {
        this.GEOMETRY = value;
    }

    public String getMEASUREMENT_TYPE() {
        return MEASUREMENT_TYPE;
    }

    public void setMEASUREMENT_TYPE(String value) {
        this.MEASUREMENT_TYPE = value;
    }

}
