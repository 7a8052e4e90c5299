package com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities;

import com.tormerel.functions.geoserver.wms.common.WmsElement;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The Capability element: the request descriptions and the root layer.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "request", "layer" })
@XmlRootElement(name = "Capability")
public class Capability extends WmsElement {

    // Request precedes Layer on output per propOrder; either is null when its element is absent,
    // and getLayer() returns only the root layer.
    @XmlElement(name = "Request")
    protected Request request;
    @XmlElement(name = "Layer")
    protected Layer layer;

    public Request getRequest() {
        return request;
    }

    public void setRequest(final Request value) {
        this.request = value;
    }

    public Layer getLayer() {
        return layer;
    }

    public void setLayer(final Layer value) {
        this.layer = value;
    }
}
