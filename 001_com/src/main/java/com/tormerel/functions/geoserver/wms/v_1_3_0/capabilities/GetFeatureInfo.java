package com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities;

import com.tormerel.functions.geoserver.wms.common.WmsElement;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The GetFeatureInfo request: its formats and the addresses it is offered at.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "format", "DCPType" })
@XmlRootElement(name = "GetFeatureInfo")
public class GetFeatureInfo extends WmsElement {

    // One entry per Format element in document order; these are the response formats a
    // GetFeatureInfo request may ask for.
    @XmlElement(name = "Format")
    protected List<String> format;
    @XmlElement(name = "DCPType")
    protected List<DCPType> DCPType;

    // Never returns null; the list is created on first call and returned live, so callers add to
    // it rather than setting a new one.
    public List<String> getFormat() {
        if (format == null) {
            format = new ArrayList<String>();
        }
        return format;
    }

    public List<DCPType> getDCPType() {
        if (DCPType == null) {
            DCPType = new ArrayList<DCPType>();
        }
        return DCPType;
    }
}
