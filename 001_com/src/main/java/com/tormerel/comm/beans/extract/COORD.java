package com.tormerel.comm.beans.extract;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * X and Y are boxed, so null means the element was absent. Unboxing an absent value throws
 * NullPointerException.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "COORD", namespace = "http://www.tormerel.com/schemas/extract_communication")
public class COORD extends AJAXBBean {

    @XmlElement(name = "X", namespace = "http://www.tormerel.com/schemas/extract_communication")
    protected Double X;
    @XmlElement(name = "Y", namespace = "http://www.tormerel.com/schemas/extract_communication")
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
