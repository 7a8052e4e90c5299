package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "m_values", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class M_Values {

    @XmlElement(name = "M_VALUES")
    protected M_Values M_VALUES;

    public M_Values getM_VALUES() {
        return M_VALUES;
    }

    public void setM_VALUES(M_Values value) {
        this.M_VALUES = value;
    }

}
