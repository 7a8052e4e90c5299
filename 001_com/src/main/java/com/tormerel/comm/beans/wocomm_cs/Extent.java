package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the extent twice, as four corner elements and as xmin/xmax/ymin/ymax attributes. The class
 * keeps no link between the two, so setting one leaves the other unchanged.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "extent", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Extent extends AGui5Bean {

    @XmlElement(name = "LOWER_LEFT")
    protected Coordinate LOWER_LEFT;
    @XmlElement(name = "LOWER_RIGHT")
    protected Coordinate LOWER_RIGHT;
    @XmlAttribute(name = "rotation")
    protected Double rotation;
    @XmlAttribute(name = "scale")
    protected Double scale;
    @XmlElement(name = "UPPER_LEFT")
    protected Coordinate UPPER_LEFT;
    @XmlElement(name = "UPPER_RIGHT")
    protected Coordinate UPPER_RIGHT;
    @XmlAttribute(name = "xmax")
    protected Double xmax;
    @XmlAttribute(name = "xmin")
    protected Double xmin;
    @XmlAttribute(name = "ymax")
    protected Double ymax;
    @XmlAttribute(name = "ymin")
    protected Double ymin;

    public Coordinate getLOWER_LEFT() {
        return LOWER_LEFT;
    }

    public void setLOWER_LEFT(Coordinate value) {
        this.LOWER_LEFT = value;
    }

    public Coordinate getLOWER_RIGHT() {
        return LOWER_RIGHT;
    }

    public void setLOWER_RIGHT(Coordinate value) {
        this.LOWER_RIGHT = value;
    }

    public Double getRotation() {
        return rotation;
    }

    public void setRotation(Double value) {
        this.rotation = value;
    }

    public Double getScale() {
        return scale;
    }

    public void setScale(Double value) {
        this.scale = value;
    }

    public Coordinate getUPPER_LEFT() {
        return UPPER_LEFT;
    }

    public void setUPPER_LEFT(Coordinate value) {
        this.UPPER_LEFT = value;
    }

    public Coordinate getUPPER_RIGHT() {
        return UPPER_RIGHT;
    }

    public void setUPPER_RIGHT(Coordinate value) {
        this.UPPER_RIGHT = value;
    }

    /**
     * Absent bounds read as 0.0, so an unset value cannot be told apart from a real 0.0. With only
     * xmax set to 100, getXmax() - getXmin() gives a width of 100. Passing null to a setter
     * restores the 0.0 reading.
     */
    public double getXmax() {
        if (xmax == null) {
            return 0.0D;
        }
        return xmax;
    }

    public void setXmax(Double value) {
        this.xmax = value;
    }

    public double getXmin() {
        if (xmin == null) {
            return 0.0D;
        }
        return xmin;
    }

    public void setXmin(Double value) {
        this.xmin = value;
    }

    public double getYmax() {
        if (ymax == null) {
            return 0.0D;
        }
        return ymax;
    }

    public void setYmax(Double value) {
        this.ymax = value;
    }

    public double getYmin() {
        if (ymin == null) {
            return 0.0D;
        }
        return ymin;
    }

    public void setYmin(Double value) {
        this.ymin = value;
    }

}
