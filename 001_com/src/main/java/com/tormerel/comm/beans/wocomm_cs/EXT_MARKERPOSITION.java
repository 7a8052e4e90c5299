package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A point given by two Double attributes. Either one can be null on its own when its attribute is
 * absent, so check both before unboxing them for arithmetic.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ext_markerposition", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EXT_MARKERPOSITION extends AGui5Bean {

    @XmlAttribute(name = "x_coord")
    protected Double x_Coord;
    @XmlAttribute(name = "y_coord")
    protected Double y_Coord;

    public Double getX_Coord() {
        return x_Coord;
    }

    public void setX_Coord(Double value) {
        this.x_Coord = value;
    }

    public Double getY_Coord() {
        return y_Coord;
    }

    public void setY_Coord(Double value) {
        this.y_Coord = value;
    }

}
