package com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities;

import com.tormerel.functions.geoserver.wms.common.WmsElement;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The HTTP methods a request is offered with.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "get", "post" })
@XmlRootElement(name = "HTTP")
public class HTTP extends WmsElement {

    // propOrder writes Get before Post. Either field stays null when the document omits that
    // method, and a null field is left out when marshalling.
    @XmlElement(name = "Get")
    protected Get get;
    @XmlElement(name = "Post")
    protected Post post;

    public Get getGet() {
        return get;
    }

    public void setGet(final Get value) {
        this.get = value;
    }

    public Post getPost() {
        return post;
    }

    public void setPost(final Post value) {
        this.post = value;
    }
}
