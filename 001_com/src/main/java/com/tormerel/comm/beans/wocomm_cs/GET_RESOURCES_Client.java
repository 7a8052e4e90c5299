package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_resources_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_RESOURCES", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_RESOURCES_Client extends Request {

    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "type")
    protected User_Service_List type;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public User_Service_List getType() {
        return type;
    }

    public void setType(User_Service_List value) {
        this.type = value;
    }

}
