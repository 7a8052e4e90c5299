package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_multilang_legend_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_MULTILANG_LEGEND", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_MULTILANG_LEGEND_Client extends Request {

    /**
     * Null leaves the service_id attribute out of the request; this bean supplies no default.
     */
    @XmlAttribute(name = "service_id")
    protected String service_Id;

    public String getService_Id() {
        return service_Id;
    }

    public void setService_Id(String value) {
        this.service_Id = value;
    }

}
