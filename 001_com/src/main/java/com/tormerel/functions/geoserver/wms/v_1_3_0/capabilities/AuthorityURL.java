package com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities;

import com.tormerel.functions.geoserver.wms.common.WmsElement;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The authority that issues the identifiers of a layer.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "onlineResource" })
public class AuthorityURL extends WmsElement {

    // Without @XmlRootElement this type is bound only as a child of an enclosing element, never
    // marshalled on its own; name is null when the attribute is absent.
    @XmlAttribute(name = "name")
    protected String name;
    @XmlElement(name = "OnlineResource")
    protected OnlineResource onlineResource;

    public String getName() {
        return name;
    }

    public void setName(final String value) {
        this.name = value;
    }

    public OnlineResource getOnlineResource() {
        return onlineResource;
    }

    public void setOnlineResource(final OnlineResource value) {
        this.onlineResource = value;
    }
}
