package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_export_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_EXPORT_Client extends Request {

    @XmlAttribute(name = "exportoutput")
    protected String exportoutput;
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;

    public String getExportoutput() {
        return exportoutput;
    }

    public void setExportoutput(String value) {
        this.exportoutput = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

}
