/*
 * Wraps the key-value set of default attributes that a Feature_Template uses as its prototype
 * element, bound by JAXB as one child element.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.comm.Type_Kvs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "feature_template_prototype", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "attributes"
})
public class Feature_Template_Prototype extends AJAXBBean {

    // Left null until set or unmarshalled. The getter returns it as is, without creating an empty
    // set.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Kvs attributes;

    public Type_Kvs getAttributes() {
        return attributes;
    }

    public void setAttributes(Type_Kvs value) {
        this.attributes = value;
    }

}
