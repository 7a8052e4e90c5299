package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "coordinate_trackview", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Coordinate_Trackview extends AGui5Bean {

    /**
     * km is kept as text, while sec is a Double.
     */
    @XmlAttribute(name = "km")
    protected String km;
    @XmlAttribute(name = "sec")
    protected Double sec;
    @XmlAttribute(name = "x")
    protected Double X;
    @XmlAttribute(name = "y")
    protected Double Y;

    public String getKm() {
        return km;
    }

    public void setKm(String value) {
        this.km = value;
    }

    public Double getSec() {
        return sec;
    }

    /**
     * Accepts any Number and stores its double value; for example, Integer 90 becomes 90.0. A Long
     * above 2^53 or a precise BigDecimal may round. Null stays null.
     */
    public void setSec(Number value) {
        this.sec = (value == null) ? null : Double.valueOf(value.doubleValue());
    }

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
