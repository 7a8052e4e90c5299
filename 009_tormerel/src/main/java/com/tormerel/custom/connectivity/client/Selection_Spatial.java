package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * &lt;p&gt;Java class for selection_spatial complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "selection_spatial", propOrder = {
    "geometry"
})
public class Selection_Spatial
    extends Selection_Abstract
{

    // The schema marks GEOMETRY as required, but the setter takes null. Checking happens only when
    // validation is switched on.
    @XmlElement(name = "GEOMETRY", required = true)
    protected Geometry geometry;
    // This attribute is optional, and a null value means it is left out of the XML.
    @XmlAttribute(name = "layerid")
    protected String layerid;
    // Unlike the boolean attributes in the tabular selection, this getter returns the raw Boolean.
    // Callers must handle null when the attribute is absent, because unboxing null throws.
    @XmlAttribute(name = "m_segmentation")
    protected Boolean m_Segmentation;

    /**
     * Gets the value of the geometry property.
     * 
     * @return
     *     possible object is
     *     {@link Geometry }
     *     
     */
    public Geometry getGEOMETRY() {
        return geometry;
    }

    /**
     * Sets the value of the geometry property.
     * 
     * @param value
     *     allowed object is
     *     {@link Geometry }
     *     
     */
    public void setGEOMETRY(Geometry value) {
        this.geometry = value;
    }

    /**
     * Gets the value of the layerid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLayerid() {
        return layerid;
    }

    /**
     * Sets the value of the layerid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLayerid(String value) {
        this.layerid = value;
    }

    /**
     * Gets the value of the mSegmentation property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isM_Segmentation() {
        return m_Segmentation;
    }

    /**
     * Sets the value of the mSegmentation property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setM_Segmentation(Boolean value) {
        this.m_Segmentation = value;
    }

}
