/*
 * JAXB binding for a record set value without a spatial reference. The field list, feature array
 * and an optional map image are child elements in that order, and the display field name and
 * transfer-limit flag are attributes. It mirrors the feature record set type but adds the image
 * and drops the geometry attributes.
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
@XmlType(name = "type_gp_value_recordset", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
        propOrder = {
                "fields",
                "features",
                "mapImage"
        })
public class Type_Gp_Value_Recordset extends Type_Mixed_Value_Complex {
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected List<Field> fields;
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Array_Of_Feature features;
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Image mapImage;
    @XmlAttribute(name = "displayFieldName")
    protected String displayFieldName;
    // A null value omits the attribute; only an explicitly set value is written.
    @XmlAttribute(name = "exceededTransferLimit")
    protected Boolean exceededTransferLimit;

    // Lazy getter with no setter: the first call creates an empty list that callers then fill in
    // place, and JAXB writes one fields element per entry.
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

    public Type_Image getMapImage() {
        return mapImage;
    }

    public void setMapImage(Type_Image mapImage) {
        this.mapImage = mapImage;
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
