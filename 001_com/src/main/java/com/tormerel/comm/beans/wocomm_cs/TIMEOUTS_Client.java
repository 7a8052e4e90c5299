package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Groups the per-operation timeout settings. Each is a child element whose upper-case name must
 * match the XML exactly, since element names are case-sensitive.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "timeouts_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TIMEOUTS_Client extends AGui5Bean {

    /**
     * Each element is optional. A missing one leaves its field null and a null field is not
     * written, so callers must check every getter before reading its timeout.
     */
    @XmlElement(name = "TIMEOUT_EPAPER")
    protected TIMEOUT_EPAPER_Client TIMEOUT_EPAPER;
    @XmlElement(name = "TIMEOUT_ESRI_PRINT")
    protected TIMEOUT_ESRI_PRINT_Client TIMEOUT_ESRI_PRINT;
    @XmlElement(name = "TIMEOUT_EXTRACT")
    protected TIMEOUT_EXTRACT_Client TIMEOUT_EXTRACT;
    @XmlElement(name = "TIMEOUT_GEOPROCESSING")
    protected TIMEOUT_GEOPROCESSING_Client TIMEOUT_GEOPROCESSING;
    @XmlElement(name = "TIMEOUT_PRINT")
    protected TIMEOUT_PRINT_Client TIMEOUT_PRINT;
    @XmlElement(name = "TIMEOUT_ROUTE")
    protected TIMEOUT_ROUTE_Client TIMEOUT_ROUTE;
    /**
     * Each of these holds a Long timeout, while TILE_INFO_Client and TOC_5_NODE carry Integer
     * timeouts. Converting between them loses range above Integer.MAX_VALUE.
     */
    @XmlElement(name = "TIMEOUT_SESSION")
    protected TIMEOUT_SESSION_Client TIMEOUT_SESSION;
    @XmlElement(name = "TIMEOUT_SET_PROJECTION_GEODATA")
    protected TIMEOUT_SET_PROJECTION_GEODATA_Client TIMEOUT_SET_PROJECTION_GEODATA;
    @XmlElement(name = "TIMEOUT_UPLOAD_GEODATA")
    protected TIMEOUT_UPLOAD_GEODATA_Client TIMEOUT_UPLOAD_GEODATA;

    /**
     * Getters return the held object itself, so changes made to it show up in this bean's output.
     */
    public TIMEOUT_EPAPER_Client getTIMEOUT_EPAPER() {
        return TIMEOUT_EPAPER;
    }

    public void setTIMEOUT_EPAPER(TIMEOUT_EPAPER_Client value) {
        this.TIMEOUT_EPAPER = value;
    }

    public TIMEOUT_ESRI_PRINT_Client getTIMEOUT_ESRI_PRINT() {
        return TIMEOUT_ESRI_PRINT;
    }

    public void setTIMEOUT_ESRI_PRINT(TIMEOUT_ESRI_PRINT_Client value) {
        this.TIMEOUT_ESRI_PRINT = value;
    }

    public TIMEOUT_EXTRACT_Client getTIMEOUT_EXTRACT() {
        return TIMEOUT_EXTRACT;
    }

    public void setTIMEOUT_EXTRACT(TIMEOUT_EXTRACT_Client value) {
        this.TIMEOUT_EXTRACT = value;
    }

    public TIMEOUT_GEOPROCESSING_Client getTIMEOUT_GEOPROCESSING() {
        return TIMEOUT_GEOPROCESSING;
    }

    public void setTIMEOUT_GEOPROCESSING(TIMEOUT_GEOPROCESSING_Client value) {
        this.TIMEOUT_GEOPROCESSING = value;
    }

    public TIMEOUT_PRINT_Client getTIMEOUT_PRINT() {
        return TIMEOUT_PRINT;
    }

    public void setTIMEOUT_PRINT(TIMEOUT_PRINT_Client value) {
        this.TIMEOUT_PRINT = value;
    }

    public TIMEOUT_ROUTE_Client getTIMEOUT_ROUTE() {
        return TIMEOUT_ROUTE;
    }

    public void setTIMEOUT_ROUTE(TIMEOUT_ROUTE_Client value) {
        this.TIMEOUT_ROUTE = value;
    }

    public TIMEOUT_SESSION_Client getTIMEOUT_SESSION() {
        return TIMEOUT_SESSION;
    }

    public void setTIMEOUT_SESSION(TIMEOUT_SESSION_Client value) {
        this.TIMEOUT_SESSION = value;
    }

    public TIMEOUT_SET_PROJECTION_GEODATA_Client getTIMEOUT_SET_PROJECTION_GEODATA() {
        return TIMEOUT_SET_PROJECTION_GEODATA;
    }

    public void setTIMEOUT_SET_PROJECTION_GEODATA(TIMEOUT_SET_PROJECTION_GEODATA_Client value) {
        this.TIMEOUT_SET_PROJECTION_GEODATA = value;
    }

    public TIMEOUT_UPLOAD_GEODATA_Client getTIMEOUT_UPLOAD_GEODATA() {
        return TIMEOUT_UPLOAD_GEODATA;
    }

    public void setTIMEOUT_UPLOAD_GEODATA(TIMEOUT_UPLOAD_GEODATA_Client value) {
        this.TIMEOUT_UPLOAD_GEODATA = value;
    }

}
