package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "polling_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class POLLING_Client extends AGui5Bean {

    /**
     * Null when absent. This class fixes no unit, and it accepts zero or negative values.
     */
    @XmlAttribute(name = "fetch_timeout")
    protected Double fetch_Timeout;

    public Double getFetch_Timeout() {
        return fetch_Timeout;
    }

    public void setFetch_Timeout(Double value) {
        this.fetch_Timeout = value;
    }

}
