package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Under FIELD access the XML name comes from the annotation, not from the field name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "set_initlocation_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "SET_INITLOCATION", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SET_INITLOCATION_Client extends Request {

    /**
     * Single nested CENTERPOINT_SCALE element. It is left out of the output when null, and stays
     * null when the input lacks it.
     */
    @XmlElement(name = "CENTERPOINT_SCALE")
    protected CENTERPOINT_SCALE_Client CENTERPOINT_SCALE;

    public CENTERPOINT_SCALE_Client getCENTERPOINT_SCALE() {
        return CENTERPOINT_SCALE;
    }

    public void setCENTERPOINT_SCALE(CENTERPOINT_SCALE_Client value) {
        this.CENTERPOINT_SCALE = value;
    }

}
