/*
 * Wraps a single features child element for JAXB, holding an Array_Of_Feature with plain get and
 * set access.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_feature_set", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "features"
})
public class Type_Feature_Set
    extends AJAXBBean
{

    // required = true marks the element as mandatory in the schema, but the setter accepts null
    // and nothing here checks for it.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    protected Array_Of_Feature features;

    public Array_Of_Feature getFeatures() {
        return features;
    }

    public void setFeatures(Array_Of_Feature features) {
        this.features = features;
    }

}
