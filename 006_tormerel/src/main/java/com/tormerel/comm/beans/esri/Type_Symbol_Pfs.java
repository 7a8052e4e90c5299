package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The subclass propOrder lists only its own element. The inherited colors come first.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_symbol_pfs", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "outline"
})
public class Type_Symbol_Pfs extends Type_Symbol {

    // Element Fields
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Symbol_Sls outline;
    // Attribute Fields
    @XmlAttribute(name = "url")
    protected String url;
    // A byte[] attribute is mapped by JAXB as base64 text. The getter and setter share the array
    // without copying it.
    @XmlAttribute(name = "imageData")
    protected byte[] imageData;
    @XmlAttribute(name = "contentType")
    protected String contentType;
    // Unlike the numbers below, width and height return a nullable Double with no default.
    @XmlAttribute(name = "width")
    protected Double width;
    @XmlAttribute(name = "height")
    protected Double height;
    @XmlAttribute(name = "angle")
    protected Double angle;
    @XmlAttribute(name = "xoffset")
    protected Double xoffset;
    @XmlAttribute(name = "yoffset")
    protected Double yoffset;
    @XmlAttribute(name = "xscale")
    protected Double xscale;
    @XmlAttribute(name = "yscale")
    protected Double yscale;

    /**
     * @return the outline
     */
    public Type_Symbol_Sls getOutline() {
        return outline;
    }

    /**
     * @param outline the outline to set
     */
    public void setOutline(Type_Symbol_Sls outline) {
        this.outline = outline;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return the imageData
     */
    public byte[] getImageData() {
        return imageData;
    }

    /**
     * @param imageData the imageData to set
     */
    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    /**
     * @return the contentType
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * @param contentType the contentType to set
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * @return the width
     */
    public Double getWidth() {
        return width;
    }

    /**
     * @param width the width to set
     */
    public void setWidth(Double width) {
        this.width = width;
    }

    /**
     * @return the height
     */
    public Double getHeight() {
        return height;
    }

    /**
     * @param height the height to set
     */
    public void setHeight(Double height) {
        this.height = height;
    }

    /**
     * @return the angle
     */
    public double getAngle() {
        // When angle is absent, the getter returns 0 and callers cannot tell that it was missing.
        // The setter still accepts null.
        if (angle == null) {
            return 0;
        } else {
            return angle;
        }
    }

    /**
     * @param angle the angle to set
     */
    public void setAngle(Double angle) {
        this.angle = angle;
    }

    /**
     * @return the xoffset
     */
    public double getXoffset() {
        // An absent offset reads as 0, which means no shift.
        if (xoffset == null) {
            return 0;
        } else {
            return xoffset;
        }
    }

    /**
     * @param xoffset the xoffset to set
     */
    public void setXoffset(Double xoffset) {
        this.xoffset = xoffset;
    }

    /**
     * @return the yoffset
     */
    public double getYoffset() {
        if (yoffset == null) {
            return 0;
        } else {
            return yoffset;
        }
    }

    /**
     * @param yoffset the yoffset to set
     */
    public void setYoffset(Double yoffset) {
        this.yoffset = yoffset;
    }

    /**
     * @return the xscale
     */
    public double getXscale() {
        // An absent scale reads as 0, not 1, so a caller that multiplies by it gets 0.
        if (xscale == null) {
            return 0;
        } else {
            return xscale;
        }
    }

    /**
     * @param xscale the xscale to set
     */
    public void setXscale(Double xscale) {
        this.xscale = xscale;
    }

    /**
     * @return the yscale
     */
    public double getYscale() {
        // The same rule applies here: an absent yscale yields 0.
        if (yscale == null) {
            return 0;
        } else {
            return yscale;
        }
    }

    /**
     * @param yscale the yscale to set
     */
    public void setYscale(Double yscale) {
        this.yscale = yscale;
    }

}
