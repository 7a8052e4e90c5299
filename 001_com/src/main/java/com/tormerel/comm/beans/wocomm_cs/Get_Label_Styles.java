package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_label_styles", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "Get_Label_Styles", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Get_Label_Styles extends Request {

    /**
     * Carries the same SELECTION element as Get_Label_Features but has no queryresult_id. On the
     * wire the two requests differ by root element name.
     */
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

}
