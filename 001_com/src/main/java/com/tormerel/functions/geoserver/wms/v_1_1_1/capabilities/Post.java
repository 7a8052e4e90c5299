package com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities;

import com.tormerel.functions.geoserver.wms.config.ConfigNode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The HTTP POST address of a request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "onlineResource" })
@XmlRootElement(name = "Post")
public class Post extends ConfigNode {

	// Null when the Post element has no OnlineResource child; callers reading the address must
	// check it before calling getHref().
	@XmlElement(name = "OnlineResource")
	protected OnlineResource onlineResource;

	public OnlineResource getOnlineResource() {
		return onlineResource;
	}

	public void setOnlineResource(final OnlineResource value) {
		this.onlineResource = value;
	}
}
