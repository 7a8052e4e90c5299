package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for type_layer_source_map complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_layer_source_map", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Layer_Source_Map
    extends Type_Layer_Source
{

    /**
     * The boxed Integer keeps "absent" apart from zero. A null value omits the mapLayerId
     * attribute from the XML, while 0 writes it.
     */
    @XmlAttribute(name = "mapLayerId")
    protected Integer mapLayerId;
    /**
     * A null gdbVersion omits the attribute, which is not the same as an empty string value.
     */
    @XmlAttribute(name = "gdbVersion")
    protected String gdbVersion;

    /**
     * Gets the value of the mapLayerId property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMapLayerId() {
        return mapLayerId;
    }

    /**
     * Sets the value of the mapLayerId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMapLayerId(Integer value) {
        this.mapLayerId = value;
    }

    /**
     * Gets the value of the gdbVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGdbVersion() {
        return gdbVersion;
    }

    /**
     * Sets the value of the gdbVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGdbVersion(String value) {
        this.gdbVersion = value;
    }

}
