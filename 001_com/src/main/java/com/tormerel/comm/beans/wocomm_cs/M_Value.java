package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "m_value", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class M_Value extends AGui5Bean {

    /**
     * Both are Double and null when absent. Nothing here requires m_from ≤ m_to.
     */
    @XmlAttribute(name = "m_from")
    protected Double m_From;
    @XmlAttribute(name = "m_to")
    protected Double m_To;

    public Double getM_From() {
        return m_From;
    }

    public void setM_From(Double value) {
        this.m_From = value;
    }

    public Double getM_To() {
        return m_To;
    }

    public void setM_To(Double value) {
        this.m_To = value;
    }

}
