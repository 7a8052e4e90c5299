package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * As a root element, this request can be marshalled on its own as a CHANGE_PASSWORD document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "change_password_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "CHANGE_PASSWORD", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class CHANGE_PASSWORD_Client extends Request {

    /**
     * The underscore is only there because new is a Java keyword; the XML attribute is still named
     * new.
     */
    @XmlAttribute(name = "new")
    protected String _new;
    @XmlAttribute(name = "old")
    protected String old;

    public String getNew() {
        return _new;
    }

    public void setNew(String value) {
        this._new = value;
    }

    public String getOld() {
        return old;
    }

    public void setOld(String value) {
        this.old = value;
    }

}
