package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root request; layerid and taskname travel as attributes and are null when absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "spatialanalysis_get_fields_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "SPATIALANALYSIS_GET_FIELDS", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SPATIALANALYSIS_GET_FIELDS_Client extends Request {

    /**
     * These attribute names are lower case without underscores, unlike most in this package. They
     * must match the wire exactly as written.
     */
    @XmlAttribute(name = "layerid")
    protected String layerid;
    @XmlAttribute(name = "taskname")
    protected String taskname;

    public String getLayerid() {
        return layerid;
    }

    public void setLayerid(String value) {
        this.layerid = value;
    }

    public String getTaskname() {
        return taskname;
    }

    public void setTaskname(String value) {
        this.taskname = value;
    }

}
