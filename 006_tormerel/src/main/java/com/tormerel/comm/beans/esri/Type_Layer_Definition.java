/*
 * JAXB binding for a layer definition. The source, drawing info and list of object ids are child
 * elements written in that order. The definition expression, geometry type, spatial relationship
 * and its parameter, gdbVersion and object id field name are attributes. The source is typed by
 * the abstract layer source class, so a concrete map or data source subclass fills it. The object
 * id list is reached only through its lazy getter, and all other members are plain field
 * accessors.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_layer_definition", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
        propOrder = {
                "source",
                "drawingInfo",
                "objectIds"
        })
public class Type_Layer_Definition extends AJAXBBean {
    // Declared as the abstract Type_Layer_Source, so only an instance of one of its subclasses can
    // be set or unmarshalled here.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Layer_Source source;
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Drawing_Info drawingInfo;
    // type = Integer.class gives JAXB the item type of the generic list, and each id becomes its
    // own objectIds element.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Integer.class)
    protected List<Integer> objectIds;
    @XmlAttribute(name = "definitionExpression")
    protected String definitionExpression;
    @XmlAttribute(name = "geometryType")
    protected Enum_Geometry_Type geometryType;
    @XmlAttribute(name = "spatialRel")
    protected Enum_Spatial_Relationship spatialRel;
    @XmlAttribute(name = "relationParam")
    protected String relationParam;
    @XmlAttribute(name = "gdbVersion")
    protected String gdbVersion;
    @XmlAttribute(name = "objectIdField")
    protected String objectIdField;

    public Type_Layer_Source getSource() {
        return source;
    }

    public void setSource(Type_Layer_Source source) {
        this.source = source;
    }

    public Type_Drawing_Info getDrawingInfo() {
        return drawingInfo;
    }

    public void setDrawingInfo(Type_Drawing_Info drawingInfo) {
        this.drawingInfo = drawingInfo;
    }

    // Creates the list on first use and hands back the live instance for callers to fill. A null
    // field and an empty list both marshal to no objectIds elements.
    public List<Integer> getObjectIds() {
        if (objectIds == null) {
            objectIds = new ArrayList<Integer>();
        }
        return objectIds;
    }

    public String getDefinitionExpression() {
        return definitionExpression;
    }

    public void setDefinitionExpression(String definitionExpression) {
        this.definitionExpression = definitionExpression;
    }

    public Enum_Geometry_Type getGeometryType() {
        return geometryType;
    }

    public void setGeometryType(Enum_Geometry_Type geometryType) {
        this.geometryType = geometryType;
    }

    public Enum_Spatial_Relationship getSpatialRel() {
        return spatialRel;
    }

    public void setSpatialRel(Enum_Spatial_Relationship spatialRel) {
        this.spatialRel = spatialRel;
    }

    public String getRelationParam() {
        return relationParam;
    }

    public void setRelationParam(String relationParam) {
        this.relationParam = relationParam;
    }

    public String getGdbVersion() {
        return gdbVersion;
    }

    public void setGdbVersion(String gdbVersion) {
        this.gdbVersion = gdbVersion;
    }

    public String getObjectIdField() {
        return objectIdField;
    }

    public void setObjectIdField(String objectIdField) {
        this.objectIdField = objectIdField;
    }
}
