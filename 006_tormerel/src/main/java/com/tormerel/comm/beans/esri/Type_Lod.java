package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Type for a level of detail object. 
 * 
 * <p>Java class for type_lod complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_lod", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Lod
    extends AJAXBBean
{

    /**
     * All three are boxed, so null means the attribute is absent. Nothing keeps level, resolution
     * and scale consistent with one another.
     */
    @XmlAttribute(name = "level")
    protected Integer level;
    /**
     * A resolution of null is not 0.0. Unboxing an unset value throws a NullPointerException.
     */
    @XmlAttribute(name = "resolution")
    protected Double resolution;
    @XmlAttribute(name = "scale")
    protected Double scale;

    /**
     * Gets the value of the level property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getLevel() {
        // May be null. Compare with equals, not ==, since Integer identity holds only for cached
        // small values.
        return level;
    }

    /**
     * Sets the value of the level property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setLevel(Integer value) {
        this.level = value;
    }

    /**
     * Gets the value of the resolution property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getResolution() {
        return resolution;
    }

    /**
     * Sets the value of the resolution property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setResolution(Double value) {
        this.resolution = value;
    }

    /**
     * Gets the value of the scale property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getScale() {
        return scale;
    }

    /**
     * Sets the value of the scale property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setScale(Double value) {
        this.scale = value;
    }

}
