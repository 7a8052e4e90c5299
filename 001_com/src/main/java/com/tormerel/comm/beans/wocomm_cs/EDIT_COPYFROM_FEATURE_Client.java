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
 * This class carries no GEOMETRY, only copyfrom_layerid and the PARAMETER list. It is a root
 * element, so it can stand alone as a document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edit_copyfrom_feature_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "EDIT_COPYFROM_FEATURE", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EDIT_COPYFROM_FEATURE_Client extends Edit_Request {

    @XmlAttribute(name = "copyfrom_layerid")
    protected String copyfrom_Layerid;
    /**
     * Each PARAMETER child becomes one entry, in document order. Repeated parameters are all kept.
     */
    @XmlElement(name = "PARAMETER")
    protected List<PARAMETER_Client> PARAMETERS;

    public String getCopyfrom_Layerid() {
        return copyfrom_Layerid;
    }

    public void setCopyfrom_Layerid(String value) {
        this.copyfrom_Layerid = value;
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

}
