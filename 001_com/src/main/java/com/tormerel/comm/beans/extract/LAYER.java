package com.tormerel.comm.beans.extract;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "LAYER", namespace = "http://www.tormerel.com/schemas/extract_communication")
public class LAYER extends AJAXBBean {

    @XmlAttribute(name = "definitionquery")
    protected String definitionQuery;
    @XmlAttribute(name = "layername")
    protected String layerName;

    public String getDefinitionQuery() {
        return definitionQuery;
    }

    public void setDefinitionQuery(String value) {
        this.definitionQuery = value;
    }

    public String getLayerName() {
        return layerName;
    }

    public void setLayerName(String value) {
        this.layerName = value;
    }
}
