package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * As a root element it can be marshalled on its own. The id attribute is written only when it is
 * non-null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "set_guimodule_close_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "SET_GUIMODULE_CLOSE", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SET_GUIMODULE_CLOSE_Client extends Request {

    @XmlAttribute(name = "id")
    protected String id;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
