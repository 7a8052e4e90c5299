package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Bound through its fields, so JAXB reads and writes the fields directly and the accessors below
 * play no part in the XML. A null attribute field is left out when written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "exteditaction", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class ExtEditAction extends AGui5Bean {

    @XmlAttribute(name = "action")
    protected String action;
    @XmlAttribute(name = "keyvalue")
    protected String keyvalue;
    @XmlElement(name = "New_Geometry")
    protected GEOMETRY new_Geometry;
    /**
     * Each list entry becomes one repeated PARAMETER element. A null list and an empty list both
     * write none.
     */
    @XmlElement(name = "PARAMETER")
    protected List<PARAMETER_Client> PARAMETERS;
    @XmlAttribute(name = "parampostfix")
    protected String paramPostfix;

    public String getAction() {
        return action;
    }

    public void setAction(String value) {
        this.action = value;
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

    public String getParamPostfix() {
        return paramPostfix;
    }

    public void setParamPostfix(String value) {
        this.paramPostfix = value;
    }

}
