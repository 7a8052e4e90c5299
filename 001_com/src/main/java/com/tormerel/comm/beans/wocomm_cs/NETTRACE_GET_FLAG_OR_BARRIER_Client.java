package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element NETTRACE_GET_FLAG_OR_BARRIER. Unlike the plural request, it also carries a
 * SELECTION child.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "nettrace_get_flag_or_barrier_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "NETTRACE_GET_FLAG_OR_BARRIER", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class NETTRACE_GET_FLAG_OR_BARRIER_Client extends Request {

    @XmlAttribute(name = "analysis_id")
    protected String analysis_Id;
    /**
     * A null omits the SELECTION element, so only the analysis id is sent.
     */
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;

    public String getAnalysis_Id() {
        return analysis_Id;
    }

    public void setAnalysis_Id(String value) {
        this.analysis_Id = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

}
