package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Both coordinates are Double wrappers, so an absent x or y stays null; check before unboxing. The
 * fields are upper case, but the XML names are lower case.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "coordinate", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Coordinate extends AGui5Bean {

    @XmlAttribute(name = "x")
    protected Double X;
    @XmlAttribute(name = "y")
    protected Double Y;

    public Double getX() {
        return X;
    }

    public void setX(Double value) {
        this.X = value;
    }

    public Double getY() {
        return Y;
    }

    public void setY(Double value) {
        this.Y = value;
    }

}
