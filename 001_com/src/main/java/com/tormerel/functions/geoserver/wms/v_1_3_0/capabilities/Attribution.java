package com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities;

import com.tormerel.functions.geoserver.wms.common.WmsElement;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The source a layer is credited to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "title", "onlineResource" })
@XmlRootElement(name = "Attribution")
public class Attribution extends WmsElement {

    // Title is bound as a plain string here, not through the Title wrapper class, so its text is
    // read directly.
    @XmlElement(name = "Title")
    protected String title;
    // Null when no OnlineResource child is present.
    @XmlElement(name = "OnlineResource")
    protected OnlineResource onlineResource;

    public String getTitle() {
        return title;
    }

    public void setTitle(final String value) {
        this.title = value;
    }

    public OnlineResource getOnlineResource() {
        return onlineResource;
    }

    public void setOnlineResource(final OnlineResource value) {
        this.onlineResource = value;
    }
}
