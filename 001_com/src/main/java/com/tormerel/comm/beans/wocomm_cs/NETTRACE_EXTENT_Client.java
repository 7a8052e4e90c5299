package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "nettrace_extent_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class NETTRACE_EXTENT_Client extends AGui5Bean {

    /**
     * Null when the EXTENT element is absent, so callers must check before dereferencing it.
     */
    @XmlElement(name = "EXTENT")
    protected Extent EXTENT;

    public Extent getEXTENT() {
        return EXTENT;
    }

    public void setEXTENT(Extent value) {
        this.EXTENT = value;
    }

}
