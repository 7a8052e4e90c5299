package com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities;

import com.tormerel.functions.geoserver.wms.common.WmsElement;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The requests a WMS 1.3.0 offers, in document order; the known ones bind to GetCapabilities,
 * GetMap and GetFeatureInfo.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "any" })
@XmlRootElement(name = "Request")
@XmlSeeAlso({ GetCapabilities.class, GetMap.class, GetFeatureInfo.class })
public class Request extends WmsElement {

    // lax = true binds GetCapabilities, GetMap and GetFeatureInfo, made known through @XmlSeeAlso,
    // to those classes. Any other request stays a DOM Element, so check each entry's type.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return any;
    }
}
