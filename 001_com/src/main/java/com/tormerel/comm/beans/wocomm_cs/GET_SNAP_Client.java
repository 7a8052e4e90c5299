package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element GET_SNAP with one optional profile_id attribute. A null value leaves the attribute
 * out when marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_snap_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_SNAP", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_SNAP_Client extends Request {

    @XmlAttribute(name = "profile_id")
    protected String profile_Id;

    public String getProfile_Id() {
        return profile_Id;
    }

    public void setProfile_Id(String value) {
        this.profile_Id = value;
    }

}
