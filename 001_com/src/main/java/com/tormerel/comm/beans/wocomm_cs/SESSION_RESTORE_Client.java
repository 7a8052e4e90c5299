package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "session_restore_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SESSION_RESTORE_Client extends AGui5Bean {

    /**
     * Both URLs are kept as plain strings exactly as written. Nothing here parses them, so a
     * malformed or relative value passes through unchanged.
     */
    @XmlAttribute(name = "errorpage_url")
    protected String errorpage_Url;
    @XmlAttribute(name = "restore_url")
    protected String restore_Url;

    public String getErrorpage_Url() {
        return errorpage_Url;
    }

    public void setErrorpage_Url(String value) {
        this.errorpage_Url = value;
    }

    public String getRestore_Url() {
        return restore_Url;
    }

    public void setRestore_Url(String value) {
        this.restore_Url = value;
    }

}
