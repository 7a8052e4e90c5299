package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element GET_CUSTOMTOOL_RESULTS. It has the same id_tool attribute as
 * GET_CUSTOMTOOL_IDENTIFY but takes a SELECTION child instead of a GEOMETRY element. Both members
 * are null when absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_customtool_results_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_CUSTOMTOOL_RESULTS", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_CUSTOMTOOL_RESULTS_Client extends Request {

    @XmlAttribute(name = "id_tool")
    protected String id_Tool;
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;

    public String getId_Tool() {
        return id_Tool;
    }

    public void setId_Tool(String value) {
        this.id_Tool = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

}
