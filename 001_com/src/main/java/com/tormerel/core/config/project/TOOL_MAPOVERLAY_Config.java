package com.tormerel.core.config.project;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Both values are unbounded BigIntegers. Nothing here limits their range.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_mapoverlay_")
@XmlRootElement(name = "TOOL_MAPOVERLAY")
public class TOOL_MAPOVERLAY_Config extends Tool_Base_Basic implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlAttribute(name = "size")
    protected BigInteger size;
    @XmlAttribute(name = "transparency")
    protected BigInteger transparency;

    /**
     * Gets the value of the size property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getSize() {
        // An absent size reads as 50.
        if (size == null) {
            return new BigInteger("50");
        } else {
            return size;
        }
    }

    /**
     * Sets the value of the size property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setSize(BigInteger value) {
        this.size = value;
    }

    /**
     * Gets the value of the transparency property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getTransparency() {
        // An absent transparency reads as 0.
        if (transparency == null) {
            return new BigInteger("0");
        } else {
            return transparency;
        }
    }

    /**
     * Sets the value of the transparency property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setTransparency(BigInteger value) {
        this.transparency = value;
    }

}
