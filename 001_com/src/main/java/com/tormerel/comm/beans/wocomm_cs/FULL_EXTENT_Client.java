package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Unlike Extent, these getters return the boxed Double and pass null through when a bound is
 * absent. Unboxing an unset bound therefore throws NullPointerException instead of reading 0.0.
 * The enforce flag is likewise null when absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "full_extent_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class FULL_EXTENT_Client extends AGui5Bean {

    @XmlAttribute(name = "enforce_full_extent")
    protected Boolean enforce_Full_Extent;
    @XmlAttribute(name = "xmax")
    protected Double xmax;
    @XmlAttribute(name = "xmin")
    protected Double xmin;
    @XmlAttribute(name = "ymax")
    protected Double ymax;
    @XmlAttribute(name = "ymin")
    protected Double ymin;

    public Boolean isEnforce_Full_Extent() {
        return enforce_Full_Extent;
    }

    public void setEnforce_Full_Extent(Boolean value) {
        this.enforce_Full_Extent = value;
    }

    public Double getXmax() {
        return xmax;
    }

    public void setXmax(Double value) {
        this.xmax = value;
    }

    public Double getXmin() {
        return xmin;
    }

    public void setXmin(Double value) {
        this.xmin = value;
    }

    public Double getYmax() {
        return ymax;
    }

    public void setYmax(Double value) {
        this.ymax = value;
    }

    public Double getYmin() {
        return ymin;
    }

    public void setYmin(Double value) {
        this.ymin = value;
    }

}
