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
 * The child elements are written in propOrder order: spatialReference, fields, drawingInfo.
 * Reordering that list changes the output, and every element field must appear in it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_spatial_analysis_layer_definition", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "spatialReference",
    "fields",
    "drawingInfo"
})
public class Type_Spatial_Analysis_Layer_Definition extends AJAXBBean {

    // Element Fields
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Spatial_Reference spatialReference;
    // Each repeated fields element becomes one Field entry. The field is null until the getter or
    // unmarshalling fills it.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected List<Field> fields;
    // This element is optional and stays null when absent.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Drawing_Info drawingInfo;
    // Attribute Fields
    @XmlAttribute(name = "geometryType")
    protected String geometryType;
    // The value is kept as plain text. Nothing here checks that it names an entry in fields.
    @XmlAttribute(name = "displayFieldName")
    protected String displayFieldName;
    // This is also plain text and is not checked against fields.
    @XmlAttribute(name = "objectIdField")
    protected String objectIdField;
    // This is a free string, unlike the enum used for the type in Type_Symbol.
    @XmlAttribute(name = "type")
    protected String type;

    /**
     * @return the spatialReference
     */
    public Type_Spatial_Reference getSpatialReference() {
        return spatialReference;
    }

    /**
     * @param spatialReference the spatialReference to set
     */
    public void setSpatialReference(Type_Spatial_Reference spatialReference) {
        this.spatialReference = spatialReference;
    }

    /**
     * Gets the value of the fields property.
     *
     * <p> This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the fields property.
     *
     * <p> For example, to add a new item, do as follows:
     * <pre>
     * getFields().add(newItem);
     * </pre>
     *
     *
     * <p> Objects of the following type(s) are allowed in the list {@link Field
     * }
     *
     *
     * @return the fields
     */
    public List<Field> getFields() {
        // The list is created on first access, so getFields never returns null. Callers fill it
        // with add because there is no setter.
        if (fields == null) {
            fields = new ArrayList<Field>();
        }
        return this.fields;
    }

    /**
     * @return the drawingInfo
     */
    public Type_Drawing_Info getDrawingInfo() {
        return drawingInfo;
    }

    /**
     * @param drawingInfo the drawingInfo to set
     */
    public void setDrawingInfo(Type_Drawing_Info drawingInfo) {
        this.drawingInfo = drawingInfo;
    }

    /**
     * @return the geometryType
     */
    public String getGeometryType() {
        return geometryType;
    }

    /**
     * @param geometryType the geometryType to set
     */
    public void setGeometryType(String geometryType) {
        this.geometryType = geometryType;
    }

    /**
     * @return the displayFieldName
     */
    public String getDisplayFieldName() {
        return displayFieldName;
    }

    /**
     * @param displayFieldName the displayFieldName to set
     */
    public void setDisplayFieldName(String displayFieldName) {
        this.displayFieldName = displayFieldName;
    }

    /**
     * @return the objectIdField
     */
    public String getObjectIdField() {
        return objectIdField;
    }

    /**
     * @param objectIdField the objectIdField to set
     */
    public void setObjectIdField(String objectIdField) {
        this.objectIdField = objectIdField;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

}
