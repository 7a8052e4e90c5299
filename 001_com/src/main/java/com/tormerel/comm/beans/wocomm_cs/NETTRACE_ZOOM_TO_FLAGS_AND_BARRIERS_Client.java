package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Extends Request_Image rather than Request, so it carries whatever Request_Image adds. Its root
 * element name is NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "nettrace_zoom_to_flags_and_barriers_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client extends Request_Image {

    @XmlAttribute(name = "analysis_id")
    protected String analysis_Id;

    public String getAnalysis_Id() {
        return analysis_Id;
    }

    public void setAnalysis_Id(String value) {
        this.analysis_Id = value;
    }

}
