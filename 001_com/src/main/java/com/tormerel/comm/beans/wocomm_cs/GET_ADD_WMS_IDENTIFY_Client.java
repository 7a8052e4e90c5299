package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element GET_ADD_WMS_IDENTIFY. Its only own content is an optional SELECTION child, left
 * null when absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_add_wms_identify_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_ADD_WMS_IDENTIFY", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_ADD_WMS_IDENTIFY_Client extends Request {

    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

}
