/*
 * Describes one page of a multi-page print as a JAXB bean. Nested elements carry input and output
 * spatial references, dynamic elements, a selection and the page geometry, while XML attributes
 * carry scale, rotation, center point and a transformation. Access type FIELD makes JAXB read and
 * write the protected fields directly, so the getters and setters serve only Java callers, and
 * propOrder fixes the element order on output. Every element and attribute is optional here, and a
 * null field is left out of the XML.
 */
package com.tormerel.comm.beans.wox;

import com.tormerel.comm.beans.AJaxbBean;
import com.tormerel.comm.beans.esri.Array_Of_Coords;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_page", namespace = "http://www.tormerel.com/schemas/ags_rest_wox", propOrder = { "spatialReference", "spatialReferenceOut", "dynamicElements", "selection", "geometry" })
public class Type_Page extends AJaxbBean {

    // Two separate references are kept, one plain and one suffixed Out; the class itself never
    // converts between them.
    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
    protected Type_Spatial_Reference spatialReference;

    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
    protected Type_Spatial_Reference spatialReferenceOut;

    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
    protected List<Type_Dynamic_Element> dynamicElements;

    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
    protected Type_Selection selection;

    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
    protected Array_Of_Coords geometry;

    // Numeric attributes use Double rather than double so that an absent attribute stays null
    // instead of reading as 0.0; callers must check for null before unboxing, since a page parsed
    // without a scale attribute returns null from getScale.
    @XmlAttribute(name = "scale")
    protected Double scale;

    @XmlAttribute(name = "rotation")
    protected Double rotation;

    @XmlAttribute(name = "centerX")
    protected Double centerX;

    @XmlAttribute(name = "centerY")
    protected Double centerY;

    // The name and the string form of the transformation are independent attributes, and nothing
    // here keeps them consistent.
    @XmlAttribute(name = "transformationName")
    protected String transformationName;

    @XmlAttribute(name = "transformationString")
    protected String transformationString;

    public Type_Spatial_Reference getSpatialReference() {
        return spatialReference;
    }

    public void setSpatialReference(Type_Spatial_Reference spatialReference) {
        this.spatialReference = spatialReference;
    }

    public Type_Spatial_Reference getSpatialReferenceOut() {
        return spatialReferenceOut;
    }

    public void setSpatialReferenceOut(Type_Spatial_Reference spatialReferenceOut) {
        this.spatialReferenceOut = spatialReferenceOut;
    }

    // Lazily creates the list and returns the live instance; with no setter, dynamic elements are
    // added through this list, and an empty list writes no elements.
    public List<Type_Dynamic_Element> getDynamicElements() {
        if (dynamicElements == null)
            dynamicElements = new ArrayList<>();
        return dynamicElements;
    }

    public Type_Selection getSelection() {
        return selection;
    }

    public void setSelection(Type_Selection selection) {
        this.selection = selection;
    }

    public Array_Of_Coords getGeometry() {
        return geometry;
    }

    public void setGeometry(Array_Of_Coords geometry) {
        this.geometry = geometry;
    }

    public Double getScale() {
        return scale;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public Double getRotation() {
        return rotation;
    }

    public void setRotation(Double rotation) {
        this.rotation = rotation;
    }

    public Double getCenterX() {
        return centerX;
    }

    public void setCenterX(Double centerX) {
        this.centerX = centerX;
    }

    public Double getCenterY() {
        return centerY;
    }

    public void setCenterY(Double centerY) {
        this.centerY = centerY;
    }

    public String getTransformationName() {
        return transformationName;
    }

    public void setTransformationName(String transformationName) {
        this.transformationName = transformationName;
    }

    public String getTransformationString() {
        return transformationString;
    }

    public void setTransformationString(String transformationString) {
        this.transformationString = transformationString;
    }
}
