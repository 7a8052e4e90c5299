/*
 * JAXB binding for a record set of features returned as a complex value. The spatial reference,
 * field list and feature array are child elements written in propOrder sequence. Name, geometry
 * type, Z and M flags, display field and the transfer-limit flag are attributes. Fields are bound
 * directly, so JAXB fills the list field itself on unmarshal, while callers reach it only through
 * its lazy getter. Here geometryType is a plain string, whereas the identify result and layer
 * definition types use the geometry enum.
 */
package com.tormerel.comm.beans.esri;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gp_value_featurerecordset", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
        propOrder = {
                "spatialReference",
                "fields",
                "features"
        })
public class Type_Gp_Value_Featurerecordset extends Type_Mixed_Value_Complex {
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Spatial_Reference spatialReference;
    // This is a repeated element with no wrapper: each Field becomes one fields element, and an
    // empty or null list writes none.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected List<Field> fields;
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Array_Of_Feature features;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "geometryType")
    protected String geometryType;
    @XmlAttribute(name = "hasZ")
    protected Boolean hasZ;
    @XmlAttribute(name = "hasM")
    protected Boolean hasM;
    @XmlAttribute(name = "displayFieldName")
    protected String displayFieldName;
    // Boxed so that an unset value omits the attribute rather than writing false.
    @XmlAttribute(name = "exceededTransferLimit")
    protected Boolean exceededTransferLimit;

    public Type_Spatial_Reference getSpatialReference() {
        return spatialReference;
    }

    public void setSpatialReference(Type_Spatial_Reference spatialReference) {
        this.spatialReference = spatialReference;
    }

    // Creates the list on first call and returns the live instance, so callers add or remove
    // entries on it directly, since there is no setter. Once this has been called, the field is
    // never null again.
    public List<Field> getFields() {
        if (fields == null) {
            fields = new ArrayList<Field>();
        }
        return fields;
    }

    public Array_Of_Feature getFeatures() {
        return features;
    }

    public void setFeatures(Array_Of_Feature features) {
        this.features = features;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGeometryType() {
        return geometryType;
    }

    public void setGeometryType(String geometryType) {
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

    public String getDisplayFieldName() {
        return displayFieldName;
    }

    public void setDisplayFieldName(String displayFieldName) {
        this.displayFieldName = displayFieldName;
    }

    public Boolean isExceededTransferLimit() {
        return exceededTransferLimit;
    }

    public void setExceededTransferLimit(Boolean exceededTransferLimit) {
        this.exceededTransferLimit = exceededTransferLimit;
    }
}
