package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * layer_name is an attribute. FEATURE_LOCATIONS and MAPTIP_INFO are nested elements, each null
 * unless present in the XML or set here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rest_maptip_result_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class REST_MAPTIP_RESULT_Client extends AGui5Bean {

    @XmlElement(name = "FEATURE_LOCATIONS")
    protected FEATURE_LOCATIONS_Client FEATURE_LOCATIONS;
    @XmlAttribute(name = "layer_name")
    protected String layer_Name;
    @XmlElement(name = "MAPTIP_INFO")
    protected MAPTIP_INFO_Client MAPTIP_INFO;

    public FEATURE_LOCATIONS_Client getFEATURE_LOCATIONS() {
        return FEATURE_LOCATIONS;
    }

    /**
     * The setter keeps the passed object, not a copy. Later changes to that object show up in this
     * bean and in its marshalled output.
     */
    public void setFEATURE_LOCATIONS(FEATURE_LOCATIONS_Client value) {
        this.FEATURE_LOCATIONS = value;
    }

    public String getLayer_Name() {
        return layer_Name;
    }

    public void setLayer_Name(String value) {
        this.layer_Name = value;
    }

    public MAPTIP_INFO_Client getMAPTIP_INFO() {
        return MAPTIP_INFO;
    }

    public void setMAPTIP_INFO(MAPTIP_INFO_Client value) {
        this.MAPTIP_INFO = value;
    }

}
