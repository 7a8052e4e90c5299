package com.tormerel.functions.impl.geobookmarks.data;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A bookmark stored by a user: its name, the extent and, when the client sent them, the center
 * and scale of the map. Listed in {@link GEO_BOOKMARKS}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "GEO_BOOKMARK")
public class GEO_BOOKMARK implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * With field access these annotations decide the XML attribute names, so renaming a field does
     * not change the XML.
     */
    @XmlAttribute(name = "name", required = true)
    protected String name;

    /**
     * The extent attributes are primitives, so a missing attribute reads as 0 after unmarshalling,
     * and 0 cannot be told apart from missing.
     */
    @XmlAttribute(name = "xmin")
    protected double xmin;

    @XmlAttribute(name = "ymin")
    protected double ymin;

    @XmlAttribute(name = "xmax")
    protected double xmax;

    @XmlAttribute(name = "ymax")
    protected double ymax;

    /**
     * Center and scale are boxed: null means the client did not send them.
     */
    @XmlAttribute(name = "x")
    protected Double x;

    @XmlAttribute(name = "y")
    protected Double y;

    @XmlAttribute(name = "scale")
    protected Double scale;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public double getXmin() {
        return xmin;
    }

    public void setXmin(double value) {
        this.xmin = value;
    }

    public double getYmin() {
        return ymin;
    }

    public void setYmin(double value) {
        this.ymin = value;
    }

    public double getXmax() {
        return xmax;
    }

    public void setXmax(double value) {
        this.xmax = value;
    }

    public double getYmax() {
        return ymax;
    }

    public void setYmax(double value) {
        this.ymax = value;
    }

    public Double getX() {
        return x;
    }

    public void setX(Double value) {
        this.x = value;
    }

    public Double getY() {
        return y;
    }

    public void setY(Double value) {
        this.y = value;
    }

    public Double getScale() {
        return scale;
    }

    public void setScale(Double value) {
        this.scale = value;
    }

}
