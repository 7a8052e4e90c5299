/*
 * Layer definition bean for spatial analysis. It holds a spatial reference, a list of fields and
 * drawing info as child elements, and geometry type, display field, object id field and layer type
 * as attributes. JAXB binds the fields directly and writes the elements in propOrder sequence:
 * spatialReference, fields, drawingInfo. Entries in fields are added through the live list from
 * getFields, and the other values use plain setters.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * Layer definition for spatial analysis.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_spatial_analysis_layer_definition", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "spatialReference",
    "fields",
    "drawingInfo"
})
public class Type_Spatial_Analysis_Layer_Definition extends AJAXBBean {
    
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Spatial_Reference spatialReference;
    // There is no setter for this list. Unmarshalling fills it directly, and code that builds a
    // definition adds to the list getFields returns.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected List<Field> fields;
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Drawing_Info drawingInfo;
    // A plain string rather than an enum, so any value is accepted and passed through unchecked.
    @XmlAttribute(name = "geometryType")
    protected String geometryType;
    @XmlAttribute(name = "displayFieldName")
    protected String displayFieldName;
    // Nothing here checks that this value or displayFieldName matches an entry in fields.
    @XmlAttribute(name = "objectIdField")
    protected String objectIdField;
    // This type attribute is kept as a String, unlike the enum used for the symbol type elsewhere
    // in this package.
    @XmlAttribute(name = "type")
    protected String type;
    
    /**
     * Spatial reference of the layer.
     */
    public Type_Spatial_Reference getSpatialReference() {
        return spatialReference;
    }
    
    public void setSpatialReference(Type_Spatial_Reference spatialReference) {
        this.spatialReference = spatialReference;
    }
    
    /**
     * List of all fields.
     */
    public List<Field> getFields() {
        // Because the list is created lazily, a definition with no fields returns an empty list,
        // which JAXB writes as no fields elements.
        if (fields == null) {
            fields = new ArrayList<>();
        }
        return this.fields;
    }
    
    /**
     * Default drawing info.
     */
    public Type_Drawing_Info getDrawingInfo() {
        return drawingInfo;
    }
    
    public void setDrawingInfo(Type_Drawing_Info drawingInfo) {
        this.drawingInfo = drawingInfo;
    }
    
    /**
     * Value can be esriGeometryPoint, esriGeometryPolyline and esriGeometryPolygon.
     */
    public String getGeometryType() {
        return geometryType;
    }
    
    public void setGeometryType(String geometryType) {
        this.geometryType = geometryType;
    }
    
    /**
     * The primary label.
     */
    public String getDisplayFieldName() {
        return displayFieldName;
    }
    
    public void setDisplayFieldName(String displayFieldName) {
        this.displayFieldName = displayFieldName;
    }
    
    public String getObjectIdField() {
        return objectIdField;
    }
    
    public void setObjectIdField(String objectIdField) {
        this.objectIdField = objectIdField;
    }
    
    /**
     * Type of the layer.
     */
    public String getType() {
        return type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
}
