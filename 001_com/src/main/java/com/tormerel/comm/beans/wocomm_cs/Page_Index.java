package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "page_index", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Page_Index extends AGui5Bean {

    /**
     * Integer rather than int, so an absent attribute reads as null and unboxing either index
     * unchecked throws. Nothing here bounds the range or sign.
     */
    @XmlAttribute(name = "x_index")
    protected Integer x_Index;
    @XmlAttribute(name = "y_index")
    protected Integer y_Index;

    public Integer getX_Index() {
        return x_Index;
    }

    public void setX_Index(Integer value) {
        this.x_Index = value;
    }

    public Integer getY_Index() {
        return y_Index;
    }

    public void setY_Index(Integer value) {
        this.y_Index = value;
    }

}
