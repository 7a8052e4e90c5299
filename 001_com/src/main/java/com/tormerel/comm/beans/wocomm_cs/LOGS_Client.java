package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "logs_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class LOGS_Client extends AGui5Bean {

    /**
     * Each LOG child becomes one entry, in document order. The Java field name LOGS differs from
     * the element name LOG.
     */
    @XmlElement(name = "LOG")
    protected List<LOG_Client> LOGS;
    /**
     * Kept as plain text and not validated.
     */
    @XmlAttribute(name = "path")
    protected String path;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<LOG_Client> getLOGS() {
        if (LOGS == null) {
            LOGS = new ArrayList<LOG_Client>();
        }
        return this.LOGS;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String value) {
        this.path = value;
    }

}
