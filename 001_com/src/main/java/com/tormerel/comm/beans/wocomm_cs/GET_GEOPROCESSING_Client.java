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
 * Request for GET_GEOPROCESSING: a tool id plus repeated PARAMETER and OUTPUT_PARAMETER elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_geoprocessing_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_GEOPROCESSING", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_GEOPROCESSING_Client extends Request {

    @XmlAttribute(name = "id_tool")
    protected String id_Tool;
    /**
     * Neither list has a setter. JAXB fills the fields directly and callers add through the
     * getters. List order follows element order in the XML.
     */
    @XmlElement(name = "OUTPUT_PARAMETER")
    protected List<OUTPUT_PARAMETER_Client> OUTPUT_PARAMETERS;
    @XmlElement(name = "PARAMETER")
    protected List<PARAMETER_Client> PARAMETERS;

    public String getId_Tool() {
        return id_Tool;
    }

    public void setId_Tool(String value) {
        this.id_Tool = value;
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

}
