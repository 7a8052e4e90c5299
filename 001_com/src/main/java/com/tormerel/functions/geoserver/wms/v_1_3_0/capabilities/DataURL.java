package com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities;

import com.tormerel.functions.geoserver.wms.common.WmsElement;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A link to the data behind a layer.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "format", "onlineResource" })
@XmlRootElement(name = "DataURL")
public class DataURL extends WmsElement {

    // Format is the MIME type of the linked data and must come before OnlineResource, as propOrder
    // fixes; both are null when their elements are absent.
    @XmlElement(name = "Format")
    protected String format;
    @XmlElement(name = "OnlineResource")
    protected OnlineResource onlineResource;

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
