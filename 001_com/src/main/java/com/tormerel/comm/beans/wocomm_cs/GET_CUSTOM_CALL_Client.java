package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element GET_CUSTOM_CALL: a handler_id attribute plus any number of PROPERTY children.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_custom_call_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_CUSTOM_CALL", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_CUSTOM_CALL_Client extends Request {

    @XmlAttribute(name = "handler_id")
    protected String handler_Id;
    /**
     * One PROPERTY element per entry, in list order. There is no setter, so callers add through
     * getPROPERTIES.
     */
    @XmlElement(name = "PROPERTY")
    protected List<PROPERTY_Client> PROPERTIES;

    public String getHandler_Id() {
        return handler_Id;
    }

    public void setHandler_Id(String value) {
        this.handler_Id = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<PROPERTY_Client> getPROPERTIES() {
        if (PROPERTIES == null) {
            PROPERTIES = new ArrayList<PROPERTY_Client>();
        }
        return this.PROPERTIES;
    }

}
