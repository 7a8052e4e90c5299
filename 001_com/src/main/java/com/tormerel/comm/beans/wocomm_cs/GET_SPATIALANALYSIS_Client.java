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
 * Root element GET_SPATIALANALYSIS. Neither list has a setter, so callers add or remove entries
 * through the getters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_spatialanalysis_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_SPATIALANALYSIS", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_SPATIALANALYSIS_Client extends Request {

    /**
     * fidset is a single attribute string; this bean does not split or check it.
     */
    @XmlAttribute(name = "fidset")
    protected String fidset;
    @XmlAttribute(name = "layerid")
    protected String layerid;
    /**
     * OUTPUT_PARAMETER and PARAMETER are separate repeated elements. Each list keeps its own entry
     * order, and an empty list writes nothing.
     */
    @XmlElement(name = "OUTPUT_PARAMETER")
    protected List<OUTPUT_PARAMETER_Client> OUTPUT_PARAMETERS;
    @XmlElement(name = "PARAMETER")
    protected List<PARAMETER_Client> PARAMETERS;
    @XmlAttribute(name = "taskname")
    protected String taskname;

    public String getFidset() {
        return fidset;
    }

    public void setFidset(String value) {
        this.fidset = value;
    }

    public String getLayerid() {
        return layerid;
    }

    public void setLayerid(String value) {
        this.layerid = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<OUTPUT_PARAMETER_Client> getOUTPUT_PARAMETERS() {
        if (OUTPUT_PARAMETERS == null) {
            OUTPUT_PARAMETERS = new ArrayList<OUTPUT_PARAMETER_Client>();
        }
        return this.OUTPUT_PARAMETERS;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<PARAMETER_Client> getPARAMETERS() {
        if (PARAMETERS == null) {
            PARAMETERS = new ArrayList<PARAMETER_Client>();
        }
        return this.PARAMETERS;
    }

    public String getTaskname() {
        return taskname;
    }

    public void setTaskname(String value) {
        this.taskname = value;
    }

}
