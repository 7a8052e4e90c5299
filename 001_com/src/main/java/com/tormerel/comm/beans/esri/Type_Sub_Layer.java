/*
 * Sub-layer bean made of a required layer definition, an optional feature set and optional popup
 * info, written in that element order, plus an id attribute. The accessors only get and set the
 * fields that JAXB binds directly.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Typical feature layer definition that can have their own definition and/or
 * respective feature set.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_sub_layer", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "layerDefinition",
    "featureSet",
    "popupInfo"
})
public class Type_Sub_Layer extends AJAXBBean {

    // required marks the element as mandatory in the schema mapping. The setter still accepts
    // null, and nothing here checks the field before marshalling.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    protected Type_Layer_Definition layerDefinition;
    // Left out of the output when null, so a sub-layer can carry a definition without any
    // features.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Feature_Set featureSet;
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Popupinfo popupInfo;
    // The identifier is kept as text. Nothing here makes it unique among sub-layers.
    @XmlAttribute(name = "id")
    protected String id;

    /**
     * Layer definition information.
     */
    public Type_Layer_Definition getLayerDefinition() {
        return layerDefinition;
    }

    public void setLayerDefinition(Type_Layer_Definition layerDefinition) {
        this.layerDefinition = layerDefinition;
    }

    /**
     * Layer features.
     */
    public Type_Feature_Set getFeatureSet() {
        return featureSet;
    }

    public void setFeatureSet(Type_Feature_Set featureSet) {
        this.featureSet = featureSet;
    }

    /**
     * Popup info.
     */
    public Type_Popupinfo getPopupInfo() {
        return popupInfo;
    }

    public void setPopupInfo(Type_Popupinfo popupInfo) {
        this.popupInfo = popupInfo;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
