package com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities;

import com.tormerel.functions.geoserver.wms.config.ConfigNode;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The Capability element: the request descriptions and the top-level layers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "request", "layer" })
@XmlRootElement(name = "Capability")
public class Capability extends ConfigNode {

	@XmlElement(name = "Request")
	protected Request request;
	// In 1.1.1 several top-level Layer elements may appear. The list keeps them in document order.
	@XmlElement(name = "Layer")
	protected List<Layer> layer;

	public Request getRequest() {
		return request;
	}

	public void setRequest(final Request value) {
		this.request = value;
	}

	// The list is created on first read and returned live, so it is never null. Callers add layers
	// through it.
	public List<Layer> getLayer() {
		if (layer == null) {
			layer = new ArrayList<Layer>();
		}
		return layer;
	}
}
