/*
 * Carries the url, layerIdentifier and tileMatrixSet attributes of an ArcGIS 10.2 WMTS info
 * element as plain strings, bound by JAXB through its fields, with getters and setters for code
 * that builds or reads the bean.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_wmts_info", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Wmts_Info extends AJAXBBean {

    /**
     * An attribute missing from the XML leaves its field null, and the matching getter returns
     * that null unchanged.
     */
    @XmlAttribute(name = "url")
    protected String url;
    @XmlAttribute(name = "layerIdentifier")
    protected String layerIdentifier;
    @XmlAttribute(name = "tileMatrixSet")
    protected String tileMatrixSet;

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public String getLayerIdentifier() {
        return layerIdentifier;
    }

    public void setLayerIdentifier(String value) {
        this.layerIdentifier = value;
    }

    public String getTileMatrixSet() {
        return tileMatrixSet;
    }

    public void setTileMatrixSet(String value) {
        this.tileMatrixSet = value;
    }

}
