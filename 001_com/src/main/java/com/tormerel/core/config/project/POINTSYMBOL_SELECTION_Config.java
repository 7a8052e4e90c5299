package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * These are symbol defaults for selected points; each getter below substitutes a fixed value when
 * the attribute is absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "POINTSYMBOL_SELECTION")
public class POINTSYMBOL_SELECTION_Config extends LocalizedConfigParameter implements Serializable {
    private static final long serialVersionUID = 44441L;

    @XmlAttribute(name = "type")
    protected Simplemarkertype_List type;
    @XmlAttribute(name = "markersize")
    protected BigInteger markersize;
    @XmlAttribute(name = "angle")
    protected BigInteger angle;
    @XmlAttribute(name = "color")
    protected String color;
    @XmlAttribute(name = "width")
    protected BigInteger width;
    @XmlAttribute(name = "outlinecolor")
    protected String outlinecolor;
    @XmlAttribute(name = "outlinewidth")
    protected BigInteger outlinewidth;
    @XmlAttribute(name = "transparency")
    protected BigInteger transparency;
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link Simplemarkertype_List }
     *     
     */
    public Simplemarkertype_List getType() {
        // The default marker type is CIRCLE.
        if (type == null) {
            return Simplemarkertype_List.CIRCLE;
        } else {
            return type;
        }
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link Simplemarkertype_List }
     *     
     */
    public void setType(Simplemarkertype_List value) {
        this.type = value;
    }

    /**
     * Gets the value of the markersize property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getMarkersize() {
        if (markersize == null) {
            // A new BigInteger is created on every call when the field is unset; the default size
            // is 10.
            return new BigInteger("10");
        } else {
            return markersize;
        }
    }

    /**
     * Sets the value of the markersize property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setMarkersize(BigInteger value) {
        this.markersize = value;
    }

    /**
     * Gets the value of the angle property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getAngle() {
        if (angle == null) {
            return new BigInteger("0");
        } else {
            return angle;
        }
    }

    /**
     * Sets the value of the angle property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setAngle(BigInteger value) {
        this.angle = value;
    }

    /**
     * Gets the value of the color property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getColor() {
        // Colours are comma-separated strings; the default here is "0,255,255".
        if (color == null) {
            return "0,255,255";
        } else {
            return color;
        }
    }

    /**
     * Sets the value of the color property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setColor(String value) {
        this.color = value;
    }

    /**
     * Gets the value of the width property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getWidth() {
        if (width == null) {
            return new BigInteger("2");
        } else {
            return width;
        }
    }

    /**
     * Sets the value of the width property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setWidth(BigInteger value) {
        this.width = value;
    }

    /**
     * Gets the value of the outlinecolor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOutlinecolor() {
        // The outline colour default matches the fill colour default, so an unset outline is the
        // same colour as the marker.
        if (outlinecolor == null) {
            return "0,255,255";
        } else {
            return outlinecolor;
        }
    }

    /**
     * Sets the value of the outlinecolor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOutlinecolor(String value) {
        this.outlinecolor = value;
    }

    /**
     * Gets the value of the outlinewidth property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getOutlinewidth() {
        // The default outline width is 0, so an unset outline is not drawn with any width.
        if (outlinewidth == null) {
            return new BigInteger("0");
        } else {
            return outlinewidth;
        }
    }

    /**
     * Sets the value of the outlinewidth property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setOutlinewidth(BigInteger value) {
        this.outlinewidth = value;
    }

    /**
     * Gets the value of the transparency property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getTransparency() {
        if (transparency == null) {
            // The default transparency is 15; the getter does not check the range.
            return new BigInteger("15");
        } else {
            return transparency;
        }
    }

    /**
     * Sets the value of the transparency property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setTransparency(BigInteger value) {
        this.transparency = value;
    }

    /**
     * Gets the value of the rowID property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
