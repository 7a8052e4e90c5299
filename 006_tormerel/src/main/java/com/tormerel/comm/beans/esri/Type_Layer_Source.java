/*
 * Abstract JAXB base for a layer's source, carrying only a type attribute. The map and data
 * subclasses listed in XmlSeeAlso are registered with any context that includes this class, so
 * they can be unmarshalled polymorphically.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_layer_source", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlSeeAlso({Type_Layer_Source_Map.class, Type_Layer_Source_Data.class})
public abstract class Type_Layer_Source extends AJAXBBean {
    @XmlAttribute(name = "type")
    protected Enum_Layer_Source type;

    public Enum_Layer_Source getType() {
        return type;
    }

    public void setType(Enum_Layer_Source type) {
        this.type = type;
    }
}
