package com.tormerel.comm.beans.wocomm_cs;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the root element Request_Basic_Map. Request_Image extends it and inherits these size
 * attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "request_basic_map", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "Request_Basic_Map", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Request_Basic_Map extends Request {

    /**
     * Pixel sizes are BigInteger and null when absent. Nothing relates the visible size to the
     * full size.
     */
    @XmlAttribute(name = "height_px")
    protected BigInteger height_Px;
    @XmlAttribute(name = "height_px_visible")
    protected BigInteger height_Px_Visible;
    /**
     * Offsets are Double, so fractional pixel positions survive the round trip. Nothing here
     * restricts their sign or range.
     */
    @XmlAttribute(name = "offset_x_px_visible")
    protected Double offset_X_Px_Visible;
    @XmlAttribute(name = "offset_y_px_visible")
    protected Double offset_Y_Px_Visible;
    @XmlAttribute(name = "width_px")
    protected BigInteger width_Px;
    @XmlAttribute(name = "width_px_visible")
    protected BigInteger width_Px_Visible;

    public BigInteger getHeight_Px() {
        return height_Px;
    }

    public void setHeight_Px(BigInteger value) {
        this.height_Px = value;
    }

    public BigInteger getHeight_Px_Visible() {
        return height_Px_Visible;
    }

    public void setHeight_Px_Visible(BigInteger value) {
        this.height_Px_Visible = value;
    }

    public Double getOffset_X_Px_Visible() {
        return offset_X_Px_Visible;
    }

    public void setOffset_X_Px_Visible(Double value) {
        this.offset_X_Px_Visible = value;
    }

    public Double getOffset_Y_Px_Visible() {
        return offset_Y_Px_Visible;
    }

    public void setOffset_Y_Px_Visible(Double value) {
        this.offset_Y_Px_Visible = value;
    }

    public BigInteger getWidth_Px() {
        return width_Px;
    }

    public void setWidth_Px(BigInteger value) {
        this.width_Px = value;
    }

    public BigInteger getWidth_Px_Visible() {
        return width_Px_Visible;
    }

    public void setWidth_Px_Visible(BigInteger value) {
        this.width_Px_Visible = value;
    }

}
