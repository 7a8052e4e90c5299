package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "m_values", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class M_Values extends AGui5Bean {

    /**
     * Each M_VALUE element becomes one entry, in document order. There is no setter, so to replace
     * the contents, clear and refill the list the getter returns.
     */
    @XmlElement(name = "M_VALUE")
    protected List<M_Value> M_VALUES;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<M_Value> getM_VALUES() {
        if (M_VALUES == null) {
            M_VALUES = new ArrayList<M_Value>();
        }
        return this.M_VALUES;
    }

}
