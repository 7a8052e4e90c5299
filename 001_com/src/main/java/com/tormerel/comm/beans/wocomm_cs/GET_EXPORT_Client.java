package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request for GET_EXPORT. Beyond Request it carries only an exportoutput attribute and a SELECTION
 * element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_export_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_EXPORT", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_EXPORT_Client extends Request {

    /**
     * Typed attribute: Export_Output_Filetype_List maps its text, so the field does not hold the
     * raw string.
     */
    @XmlAttribute(name = "exportoutput")
    protected Export_Output_Filetype_List exportoutput;
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;

    public Export_Output_Filetype_List getExportoutput() {
        return exportoutput;
    }

    public void setExportoutput(Export_Output_Filetype_List value) {
        this.exportoutput = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

}
