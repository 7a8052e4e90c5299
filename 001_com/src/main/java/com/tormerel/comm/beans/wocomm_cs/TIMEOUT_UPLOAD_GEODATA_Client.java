package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Carries one optional Long timeout. An absent value stays null, and a present one keeps the
 * parsed value with no range check here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "timeout_upload_geodata_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TIMEOUT_UPLOAD_GEODATA_Client extends AGui5Bean {

    @XmlAttribute(name = "timeout")
    protected Long timeout;

    public Long getTimeout() {
        return timeout;
    }

    public void setTimeout(Long value) {
        this.timeout = value;
    }

}
