package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A root element, so it can be a whole document. netdef_id is an attribute, while SELECTION is a
 * child element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "geonis_nettrace_get_flag_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GEONIS_NETTRACE_GET_FLAG", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GEONIS_NETTRACE_GET_FLAG_Client extends Request {

    @XmlAttribute(name = "netdef_id")
    protected String netdef_Id;
    /**
     * Null when no SELECTION child is present.
     */
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;

    public String getNetdef_Id() {
        return netdef_Id;
    }

    public void setNetdef_Id(String value) {
        this.netdef_Id = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

}
