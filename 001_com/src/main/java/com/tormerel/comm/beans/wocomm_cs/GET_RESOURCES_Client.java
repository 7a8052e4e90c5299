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

    /**
     * Both attributes are optional. A null id or type is left out of the XML, and nothing here
     * requires either one.
     */
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "type")
    protected Resource_Type_List type;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public Resource_Type_List getType() {
        return type;
    }

    public void setType(Resource_Type_List value) {
        this.type = value;
    }

}
