package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Three independent attributes. None is derived from another here, so epsg_code and wkt may
 * disagree or be null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "crs_info_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class CRS_INFO_Client extends AGui5Bean {

    @XmlAttribute(name = "epsg_code")
    protected String epsg_Code;
    @XmlAttribute(name = "name")
    protected String name;
    /**
     * Kept as one unparsed attribute string.
     */
    @XmlAttribute(name = "wkt")
    protected String wkt;

    public String getEpsg_Code() {
        return epsg_Code;
    }

    public void setEpsg_Code(String value) {
        this.epsg_Code = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getWkt() {
        return wkt;
    }

    public void setWkt(String value) {
        this.wkt = value;
    }

}
