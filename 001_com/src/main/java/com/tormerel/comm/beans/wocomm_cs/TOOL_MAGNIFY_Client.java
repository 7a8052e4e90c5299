package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Magnify tool settings. With field access, JAXB reads and writes the fields directly; the getters
 * and setters play no part in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_magnify_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOOL_MAGNIFY_Client extends AGui5Bean {

    @XmlAttribute(name = "id_repmodel")
    protected String id_Repmodel;
    /**
     * Null when the attribute is absent, and left out when null on write. There is no range check
     * on the factor.
     */
    @XmlAttribute(name = "scalefactor")
    protected Double scalefactor;

    public String getId_Repmodel() {
        return id_Repmodel;
    }

    public void setId_Repmodel(String value) {
        this.id_Repmodel = value;
    }

    public Double getScalefactor() {
        return scalefactor;
    }

    public void setScalefactor(Double value) {
        this.scalefactor = value;
    }

}
