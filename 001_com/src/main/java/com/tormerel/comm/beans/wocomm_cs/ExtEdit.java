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
 * External edit request, marshallable as the root element ExtEdit. It extends Request rather than
 * Edit_Request, so its SELECTION field is its own and is not shared with the Edit_Request classes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "extedit", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "ExtEdit", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class ExtEdit extends Request {

    @XmlElement(name = "CENTERPOINT_SCALE")
    protected CENTERPOINT_SCALE_Client CENTERPOINT_SCALE;
    @XmlElement(name = "GET_EXTCALL_RESULTS")
    protected GET_EXTCALL_RESULTS_Client GET_EXTCALL_RESULTS;
    /**
     * keyfield and keyvalue are separate optional attributes. Nothing here requires both to be set
     * together.
     */
    @XmlAttribute(name = "keyfield")
    protected String keyfield;
    @XmlAttribute(name = "keyvalue")
    protected String keyvalue;
    /**
     * The element name starts with a capital N, unlike the field. The annotation name, not the
     * field name, decides the XML name.
     */
    @XmlElement(name = "New_Geometry")
    protected GEOMETRY new_Geometry;
    @XmlElement(name = "PARAMETER")
    protected List<PARAMETER_Client> PARAMETERS;
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;

    public CENTERPOINT_SCALE_Client getCENTERPOINT_SCALE() {
        return CENTERPOINT_SCALE;
    }

    public void setCENTERPOINT_SCALE(CENTERPOINT_SCALE_Client value) {
        this.CENTERPOINT_SCALE = value;
    }

    public GET_EXTCALL_RESULTS_Client getGET_EXTCALL_RESULTS() {
        return GET_EXTCALL_RESULTS;
    }

    public void setGET_EXTCALL_RESULTS(GET_EXTCALL_RESULTS_Client value) {
        this.GET_EXTCALL_RESULTS = value;
    }

    public String getKeyfield() {
        return keyfield;
    }

    public void setKeyfield(String value) {
        this.keyfield = value;
    }

    public String getKeyvalue() {
        return keyvalue;
    }

    public void setKeyvalue(String value) {
        this.keyvalue = value;
    }

    public GEOMETRY getNew_Geometry() {
        return new_Geometry;
    }

    public void setNew_Geometry(GEOMETRY value) {
        this.new_Geometry = value;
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

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

}
