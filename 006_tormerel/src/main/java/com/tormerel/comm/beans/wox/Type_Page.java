package com.tormerel.comm.beans.wox;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Array_Of_Coords;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_page complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_page", namespace = "http://www.vendor.example/schemas/ags_rest_wox", propOrder = {
        "spatialReference",
        "spatialReferenceOut",
        "dynamicElements",
        "selection",
        "geometry"
})
public class Type_Page extends AJAXBBean {
    // Elements follow propOrder, while the Double and String fields below are XML attributes and
    // have no place in that order.
    @XmlElement(namespace = "http://www.vendor.example/schemas/ags_rest_wox")
    protected Type_Spatial_Reference spatialReference;
    @XmlElement(namespace = "http://www.vendor.example/schemas/ags_rest_wox")
    protected Type_Spatial_Reference spatialReferenceOut;
    @XmlElement(namespace = "http://www.vendor.example/schemas/ags_rest_wox")
    protected List<Type_Dynamic_Element> dynamicElements;
    @XmlElement(namespace = "http://www.vendor.example/schemas/ags_rest_wox")
    protected Type_Selection selection;
    @XmlElement(namespace = "http://www.vendor.example/schemas/ags_rest_wox")
    protected Array_Of_Coords geometry;
    // A boxed Double is used so that a missing attribute stays null and is left out of the XML
    // rather than written as zero.
    @XmlAttribute(name = "scale")
    protected Double scale;
    // Rotation, like the center coordinates, is null when the attribute is absent, so callers must
    // check for null before they unbox it.
    @XmlAttribute(name = "rotation")
    protected Double rotation;
    @XmlAttribute(name = "centerX")
    protected Double centerX;
    @XmlAttribute(name = "centerY")
    protected Double centerY;
    @XmlAttribute(name = "transformationName")
    protected String transformationName;
    @XmlAttribute(name = "transformationString")
    protected String transformationString;


    // GETTER AND SETTERS

    /**
     * Gets the value of the spatialReference property.
     *
     * @return possible object is {@link Type_Spatial_Reference }
     */
    public Type_Spatial_Reference getSpatialReference() {
        return spatialReference;
    }

    /**
     * Sets the value of the spatialReference property.
     *
     * @param value
     *         allowed object is {@link Type_Spatial_Reference }
     */
    public void setSpatialReference(Type_Spatial_Reference value) {
        spatialReference = value;
    }

    /**
     * Gets the value of the spatialReferenceOut property.
     *
     * @return possible object is {@link Type_Spatial_Reference }
     */
    public Type_Spatial_Reference getSpatialReferenceOut() {
        return spatialReferenceOut;
    }

    /**
     * Sets the value of the spatialReferenceOut property.
     *
     * @param value
     *         allowed object is {@link Type_Spatial_Reference }
     */
    public void setSpatialReferenceOut(Type_Spatial_Reference value) {
        spatialReferenceOut = value;
    }

    /**
     * Gets the value of the dynamicElements property.
     *
     * @return possible object is {@link Type_Dynamic_Element }
     */
    public List<Type_Dynamic_Element> getDynamicElements() {
        // A null list is replaced by an empty one on first read, so an absent element and an empty
        // element look the same to callers.
        if (dynamicElements == null) {
            dynamicElements = new ArrayList<Type_Dynamic_Element>();
        }

        return dynamicElements;
    }

    /**
     * Gets the value of the selection property.
     *
     * @return possible object is {@link Type_Selection }
     */
    public Type_Selection getSelection() {
        return selection;
    }

    /**
     * Sets the value of the selection property.
     *
     * @param value
     *         allowed object is {@link Type_Selection }
     */
    public void setSelection(Type_Selection value) {
        selection = value;
    }

    /**
     * Gets the value of the geometry property.
     *
     * @return possible object is {@link Array_Of_Coords }
     */
    public Array_Of_Coords getGeometry() {
        // The geometry may be null when the element is absent, since no default is set.
        return geometry;
    }

    /**
     * Sets the value of the geometry property.
     *
     * @param value
     *         allowed object is {@link Array_Of_Coords }
     */
    public void setGeometry(Array_Of_Coords value) {
        geometry = value;
    }

    /**
     * Gets the value of the scale property.
     *
     * @return possible object is {@link Double }
     */
    public Double getScale() {
        return scale;
    }

    /**
     * Sets the value of the scale property.
     *
     * @param value
     *         allowed object is {@link Double }
     */
    public void setScale(Double value) {
        scale = value;
    }

    /**
     * Gets the value of the rotation property.
     *
     * @return possible object is {@link Double }
     */
    public Double getRotation() {
        return rotation;
    }

    /**
     * Sets the value of the rotation property.
     *
     * @param value
     *         allowed object is {@link Double }
     */
    public void setRotation(Double value) {
        rotation = value;
    }

    /**
     * Gets the value of the centerX property.
     *
     * @return possible object is {@link Double }
     */
    public Double getCenterX() {
        return centerX;
    }

    /**
     * Sets the value of the centerX property.
     *
     * @param value
     *         allowed object is {@link Double }
     */
    public void setCenterX(Double value) {
        centerX = value;
    }

    /**
     * Gets the value of the centerY property.
     *
     * @return possible object is {@link Double }
     */
    public Double getCenterY() {
        return centerY;
    }

    /**
     * Sets the value of the centerY property.
     *
     * @param value
     *         allowed object is {@link Double }
     */
    public void setCenterY(Double value) {
        centerY = value;
    }

    /**
     * Gets the value of the transformationName property.
     *
     * @return possible object is {@link String }
     */
    public String getTransformationName() {
        return transformationName;
    }

    /**
     * Sets the value of the transformationName property.
     *
     * @param value
     *         allowed object is {@link String }
     */
    public void setTransformationName(String value) {
        transformationName = value;
    }

    /**
     * Gets the value of the transformationString property.
     *
     * @return possible object is {@link String }
     */
    public String getTransformationString() {
        return transformationString;
    }

    /**
     * Sets the value of the transformationString property.
     *
     * @param value
     *         allowed object is {@link String }
     */
    public void setTransformationString(String value) {
        transformationString = value;
    }

}
