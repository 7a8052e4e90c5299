package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the root element Request. Every Request_* subclass inherits these attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "request", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "Request", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Request extends AGui5Bean {

    @XmlAttribute(name = "action")
    protected String action;
    @XmlAttribute(name = "editaction")
    protected String editaction;
    @XmlAttribute(name = "empty")
    protected Boolean empty;
    @XmlAttribute(name = "format")
    protected Synservice_Format format;
    @XmlAttribute(name = "subaction")
    protected Subaction_List subaction;
    @XmlAttribute(name = "synadmin_url")
    protected String synadmin_Url;
    @XmlAttribute(name = "timeout")
    protected Integer timeout;

    public String getAction() {
        return action;
    }

    public void setAction(String value) {
        this.action = value;
    }

    public String getEditaction() {
        return editaction;
    }

    public void setEditaction(String value) {
        this.editaction = value;
    }

    /**
     * Returns null when the attribute is absent, and unboxing it directly throws
     * NullPointerException.
     */
    public Boolean isEmpty() {
        return empty;
    }

    public void setEmpty(Boolean value) {
        this.empty = value;
    }

    public Synservice_Format getFormat() {
        return format;
    }

    public void setFormat(Synservice_Format value) {
        this.format = value;
    }

    public Subaction_List getSubaction() {
        return subaction;
    }

    public void setSubaction(Subaction_List value) {
        this.subaction = value;
    }

    public String getSynadmin_Url() {
        return synadmin_Url;
    }

    public void setSynadmin_Url(String value) {
        this.synadmin_Url = value;
    }

    /**
     * An absent attribute reads as 0, so callers cannot tell it from an explicit 0. The field
     * itself stays null, and marshalling reads the field, so no timeout attribute is written.
     */
    public int getTimeout() {
        if (timeout == null) {
            return 0;
        }
        return timeout;
    }

    public void setTimeout(Integer value) {
        this.timeout = value;
    }

}
