/*
 * JAXB binding for a feature-collection result value, one subclass of the complex value type. An
 * optional feature set and a layer definition are written as child elements in that order, and an
 * item id is written as an attribute.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "type_gp_value_featurecollection",
        namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
        propOrder = {
                "featureSet",
                "layerDefinition"
        }
)
public class Type_Gp_Value_Featurecollection extends Type_Mixed_Value_Complex {
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Spatial_Analysis_Feature_Set featureSet;
    // required = true only marks the element as mandatory in a generated schema; nothing here
    // stops the field from being null, and a null field is simply not written.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    protected Type_Spatial_Analysis_Layer_Definition layerDefinition;
    // This field is left out of propOrder because attributes are not part of the element sequence.
    @XmlAttribute(name = "itemId")
    protected String itemId;

    public Type_Spatial_Analysis_Feature_Set getFeatureSet() {
        return featureSet;
    }

    public void setFeatureSet(Type_Spatial_Analysis_Feature_Set featureSet) {
        this.featureSet = featureSet;
    }

    public Type_Spatial_Analysis_Layer_Definition getLayerDefinition() {
        return layerDefinition;
    }

    public void setLayerDefinition(Type_Spatial_Analysis_Layer_Definition layerDefinition) {
        this.layerDefinition = layerDefinition;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
