package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Network analyst resulting directions 
 * 
 * <p>Java class for type_na_directions complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_na_directions", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "summary",
    "features"
})
public class Type_Na_Directions
    extends AJAXBBean
{

    // summary is required in the schema, but JAXB does not enforce this. Readers should still
    // expect null.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    protected Type_Na_Summary summary;
    // features may be null when the response has no feature list.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Array_Of_Feature features;
    @XmlAttribute(name = "routeId")
    protected String routeId;
    @XmlAttribute(name = "routeName")
    protected String routeName;
    // hasM is boxed: null means absent, not false.
    @XmlAttribute(name = "hasM")
    protected Boolean hasM;

    /**
     * Gets the value of the summary property.
     * 
     * @return
     *     possible object is
     *     {@link Type_Na_Summary }
     *     
     */
    public Type_Na_Summary getSummary() {
        // May return null despite the required flag.
        return summary;
    }

    /**
     * Sets the value of the summary property.
     * 
     * @param value
     *     allowed object is
     *     {@link Type_Na_Summary }
     *     
     */
    public void setSummary(Type_Na_Summary value) {
        this.summary = value;
    }

    /**
     * Gets the value of the features property.
     * 
     * @return
     *     possible object is
     *     {@link Array_Of_Feature }
     *     
     */
    public Array_Of_Feature getFeatures() {
        return features;
    }

    /**
     * Sets the value of the features property.
     * 
     * @param value
     *     allowed object is
     *     {@link Array_Of_Feature }
     *     
     */
    public void setFeatures(Array_Of_Feature value) {
        this.features = value;
    }

    /**
     * Gets the value of the routeId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRouteId() {
        // May return null when the routeId attribute was absent.
        return routeId;
    }

    /**
     * Sets the value of the routeId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRouteId(String value) {
        this.routeId = value;
    }

    /**
     * Gets the value of the routeName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRouteName() {
        return routeName;
    }

    /**
     * Sets the value of the routeName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRouteName(String value) {
        this.routeName = value;
    }

    /**
     * Gets the value of the hasM property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isHasM() {
        // Unboxing this without a null check throws a NullPointerException.
        return hasM;
    }

    /**
     * Sets the value of the hasM property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setHasM(Boolean value) {
        this.hasM = value;
    }

}
