package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the Rest_Service_Basetype element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "Rest_Service_Basetype")
public class Rest_Service_Basetype extends Service implements Serializable {

    private static final long serialVersionUID = 44441L;

    /**
     * This is the raw text of the server attribute, null when absent, and nothing here checks its
     * form. All other settings come from Service.
     */
    @XmlAttribute(name = "server")
    protected String server;

    public String getServer() {
        return server;
    }

    public void setServer(String value) {
        this.server = value;
    }

}
