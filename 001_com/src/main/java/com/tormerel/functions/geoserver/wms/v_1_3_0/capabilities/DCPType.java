package com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities;

import com.tormerel.functions.geoserver.wms.common.WmsElement;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Distributed computing platform of a request; only HTTP is defined.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "HTTP" })
@XmlRootElement(name = "DCPType")
public class DCPType extends WmsElement {

    // The field shares its name with its type HTTP; propOrder refers to the field, so renaming the
    // field means updating "HTTP" there too.
    @XmlElement(name = "HTTP")
    protected HTTP HTTP;

    public HTTP getHTTP() {
        return HTTP;
    }

    public void setHTTP(final HTTP value) {
        this.HTTP = value;
    }
}
