package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element GET_ROUTE_STOP with a single optional address attribute. A null address leaves the
 * attribute out when marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_route_stop_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_ROUTE_STOP", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_ROUTE_STOP_Client extends Request {

    @XmlAttribute(name = "address")
    protected String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        this.address = value;
    }

}
