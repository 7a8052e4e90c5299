package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element GET_DISPLAY_RESULTS with two optional child elements, SELECTION and SORTING, each
 * null when absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_display_results_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_DISPLAY_RESULTS", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_DISPLAY_RESULTS_Client extends Request {

    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;
    @XmlElement(name = "SORTING")
    protected SORTING_Client SORTING;

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

    public SORTING_Client getSORTING() {
        return SORTING;
    }

    public void setSORTING(SORTING_Client value) {
        this.SORTING = value;
    }

}
