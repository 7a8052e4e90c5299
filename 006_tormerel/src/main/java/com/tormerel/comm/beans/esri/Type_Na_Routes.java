package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.comm.Type_Kvs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Network analyst resulting routes
 * 
 * <p>Java class for type_na_routes complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_na_routes", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "features",
    "fieldAliases",
    "spatialReference"
})
public class Type_Na_Routes
    extends AJAXBBean
{

    // All three elements are optional and written in propOrder order. A null one is omitted.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Array_Of_Feature features;
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Kvs fieldAliases;
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Spatial_Reference spatialReference;
    // An unknown geometryType attribute value is read as null, not rejected.
    @XmlAttribute(name = "geometryType")
    protected Enum_Geometry_Type geometryType;
    // Boxed, so null, absent and false are different states.
    @XmlAttribute(name = "hasM")
    protected Boolean hasM;

    /**
     * Gets the value of the features property.
     * 
     * @return
     *     possible object is
     *     {@link Array_Of_Feature }
     *     
     */
    public Array_Of_Feature getFeatures() {
        // May return null when the XML had no features element.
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
     * Gets the value of the fieldAliases property.
     * 
     * @return
     *     possible object is
     *     {@link Type_Kvs }
     *     
     */
    public Type_Kvs getFieldAliases() {
        // May return null. There is no lazy creation.
        return fieldAliases;
    }

    /**
     * Sets the value of the fieldAliases property.
     * 
     * @param value
     *     allowed object is
     *     {@link Type_Kvs }
     *     
     */
    public void setFieldAliases(Type_Kvs value) {
        this.fieldAliases = value;
    }

    /**
     * Gets the value of the spatialReference property.
     * 
     * @return
     *     possible object is
     *     {@link Type_Spatial_Reference }
     *     
     */
    public Type_Spatial_Reference getSpatialReference() {
        return spatialReference;
    }

    /**
     * Sets the value of the spatialReference property.
     * 
     * @param value
     *     allowed object is
     *     {@link Type_Spatial_Reference }
     *     
     */
    public void setSpatialReference(Type_Spatial_Reference value) {
        this.spatialReference = value;
    }

    /**
     * Gets the value of the geometryType property.
     * 
     * @return
     *     possible object is
     *     {@link Enum_Geometry_Type }
     *     
     */
    public Enum_Geometry_Type getGeometryType() {
        // May be null when absent or unrecognized.
        return geometryType;
    }

    /**
     * Sets the value of the geometryType property.
     * 
     * @param value
     *     allowed object is
     *     {@link Enum_Geometry_Type }
     *     
     */
    public void setGeometryType(Enum_Geometry_Type value) {
        this.geometryType = value;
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
        // Check for null before unboxing.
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
