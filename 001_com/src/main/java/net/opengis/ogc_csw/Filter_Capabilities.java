package net.opengis.ogc_csw;

import com.tormerel.functions.geoserver.cache.CacheBase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "spatial_Capabilities",
    "scalar_Capabilities",
    "id_Capabilities"
})
@XmlRootElement(name = "Filter_Capabilities")
public class Filter_Capabilities extends CacheBase {

    // All three sections are marked required and are written in the order spatial, scalar, id set
    // by propOrder. Nothing here checks they are present; an absent section stays null.
    @XmlElement(name = "Spatial_Capabilities", required = true)
    protected Spatial_CapabilitiesType spatial_Capabilities;
    @XmlElement(name = "Scalar_Capabilities", required = true)
    protected Scalar_CapabilitiesType scalar_Capabilities;
    @XmlElement(name = "Id_Capabilities", required = true)
    protected Id_CapabilitiesType id_Capabilities;

    /**
     * Gets the value of the spatial_Capabilities property.
     * 
     * @return
     *     possible object is
     *     {@link Spatial_CapabilitiesType }
     *     
     */
    public Spatial_CapabilitiesType getSpatial_Capabilities() {
        // Returns null when the section was absent from the input.
        return spatial_Capabilities;
    }

    /**
     * Sets the value of the spatial_Capabilities property.
     * 
     * @param value
     *     allowed object is
     *     {@link Spatial_CapabilitiesType }
     *     
     */
    public void setSpatial_Capabilities(Spatial_CapabilitiesType value) {
        this.spatial_Capabilities = value;
    }

    /**
     * Gets the value of the scalar_Capabilities property.
     * 
     * @return
     *     possible object is
     *     {@link Scalar_CapabilitiesType }
     *     
     */
    public Scalar_CapabilitiesType getScalar_Capabilities() {
        // Returns null when the scalar section was absent from the input.
        return scalar_Capabilities;
    }

    /**
     * Sets the value of the scalar_Capabilities property.
     * 
     * @param value
     *     allowed object is
     *     {@link Scalar_CapabilitiesType }
     *     
     */
    public void setScalar_Capabilities(Scalar_CapabilitiesType value) {
        this.scalar_Capabilities = value;
    }

    /**
     * Gets the value of the id_Capabilities property.
     * 
     * @return
     *     possible object is
     *     {@link Id_CapabilitiesType }
     *     
     */
    public Id_CapabilitiesType getId_Capabilities() {
        // Returns null when the id section was absent from the input.
        return id_Capabilities;
    }

    /**
     * Sets the value of the id_Capabilities property.
     * 
     * @param value
     *     allowed object is
     *     {@link Id_CapabilitiesType }
     *     
     */
    public void setId_Capabilities(Id_CapabilitiesType value) {
        this.id_Capabilities = value;
    }

}
