/*
 * Holds one feature for JAXB binding in the ESRI schema namespace. A symbol, a geometry and a
 * key-value set of attributes are child elements, written in that order, and a compressedGeometry
 * string is carried as an XML attribute. Field access means JAXB reads and writes the fields
 * directly, so the getters and setters are plain accessors with no checks.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.comm.Type_Kvs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "feature", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "symbol",
    "geometry",
    "attributes"
})
@XmlSeeAlso({
    // Adds Type_Identify_Result to any JAXB context built from this class.
    Type_Identify_Result.class
})
public class Feature extends AJAXBBean {

    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Symbol symbol;
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Geometry geometry;
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Kvs attributes;
    // An XML attribute of the feature element rather than a child element, kept as a plain string
    // with no decoding here.
    @XmlAttribute(name = "compressedGeometry")
    protected String compressedGeometry;

    public Type_Symbol getSymbol() {
        return symbol;
    }

    public void setSymbol(Type_Symbol value) {
        this.symbol = value;
    }

    public Type_Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Type_Geometry value) {
        this.geometry = value;
    }

    public Type_Kvs getAttributes() {
        return attributes;
    }

    public void setAttributes(Type_Kvs value) {
        this.attributes = value;
    }

    public String getCompressedGeometry() {
        return compressedGeometry;
    }

    public void setCompressedGeometry(String value) {
        this.compressedGeometry = value;
    }

}
