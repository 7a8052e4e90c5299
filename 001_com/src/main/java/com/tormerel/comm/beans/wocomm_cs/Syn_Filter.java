package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "syn_filter", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Syn_Filter extends AGui5Bean {

    /**
     * The setter accepts null. Null reads back as false but is left out of the XML rather than
     * written as false.
     */
    @XmlAttribute(name = "negate")
    protected Boolean negate;

    /** An absent attribute counts as false. */
    public boolean isNegate() {
        return Boolean.TRUE.equals(negate);
    }

    public void setNegate(Boolean value) {
        this.negate = value;
    }

}
