/*
 * JAXB binding for one identify hit. It extends Feature, so whatever Feature maps is kept, and it
 * adds layer id and name, matched value, display field, geometry type and Z/M flags, all as
 * attributes. Because it declares no elements of its own, any child element content comes from the
 * Feature mapping.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_identify_result", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Identify_Result extends Feature {
    /**
     * Boxed Integer, so null omits the attribute and a layer id of 0 stays distinct from no layer
     * id.
     */
    @XmlAttribute(name = "layerId")
    protected Integer layerId;
    @XmlAttribute(name = "layerName")
    protected String layerName;
    @XmlAttribute(name = "value")
    protected String value;
    @XmlAttribute(name = "displayFieldName")
    protected String displayFieldName;
    /**
     * Typed by the geometry enum here, whereas the feature record set carries its geometry type as
     * a plain string.
     */
    @XmlAttribute(name = "geometryType")
    protected Enum_Geometry_Type geometryType;
    @XmlAttribute(name = "hasZ")
    protected Boolean hasZ;
    @XmlAttribute(name = "hasM")
    protected Boolean hasM;

    public Integer getLayerId() {
        return layerId;
    }

    public void setLayerId(Integer layerId) {
        this.layerId = layerId;
    }

    public String getLayerName() {
        return layerName;
    }

    public void setLayerName(String layerName) {
        this.layerName = layerName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDisplayFieldName() {
        return displayFieldName;
    }

    public void setDisplayFieldName(String displayFieldName) {
        this.displayFieldName = displayFieldName;
    }

    public Enum_Geometry_Type getGeometryType() {
        return geometryType;
    }

    public void setGeometryType(Enum_Geometry_Type geometryType) {
        this.geometryType = geometryType;
    }

    public Boolean isHasZ() {
        return hasZ;
    }

    public void setHasZ(Boolean hasZ) {
        this.hasZ = hasZ;
    }

    public Boolean isHasM() {
        return hasM;
    }

    public void setHasM(Boolean hasM) {
        this.hasM = hasM;
    }
}
