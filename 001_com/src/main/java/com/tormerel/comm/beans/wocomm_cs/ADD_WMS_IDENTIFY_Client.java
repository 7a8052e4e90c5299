package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All three identifiers are strings, even layerid, and no numeric parsing happens here. Null
 * fields drop their attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "add_wms_identify_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class ADD_WMS_IDENTIFY_Client extends AGui5Bean {

    @XmlAttribute(name = "layerid")
    protected String layerid;
    @XmlAttribute(name = "layername")
    protected String layername;
    @XmlAttribute(name = "serviceid")
    protected String serviceid;

    public String getLayerid() {
        return layerid;
    }

    public void setLayerid(String value) {
        this.layerid = value;
    }

    public String getLayername() {
        return layername;
    }

    public void setLayername(String value) {
        this.layername = value;
    }

    public String getServiceid() {
        return serviceid;
    }

    public void setServiceid(String value) {
        this.serviceid = value;
    }

}
