package com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities;

import com.tormerel.functions.geoserver.wms.common.WmsElement;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A link to metadata about a layer; type names the metadata standard.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "format", "onlineResource" })
@XmlRootElement(name = "MetadataURL")
public class MetadataURL extends WmsElement {

    // The type is an attribute and is null when absent.
    @XmlAttribute(name = "type")
    protected String type;
    // Format is written before OnlineResource, per propOrder. Both are null when the element omits
    // them, so check onlineResource before reading its href.
    @XmlElement(name = "Format")
    protected String format;
    @XmlElement(name = "OnlineResource")
    protected OnlineResource onlineResource;

    public String getType() {
        return type;
    }

    public void setType(final String value) {
        this.type = value;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(final String value) {
        this.format = value;
    }

    public OnlineResource getOnlineResource() {
        return onlineResource;
    }

    public void setOnlineResource(final OnlineResource value) {
        this.onlineResource = value;
    }
}
