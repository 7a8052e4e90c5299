package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bind_event", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Bind_Event extends AGui5Bean {

    /**
     * Level is free text, not an enum, so any string is accepted on unmarshal.
     */
    @XmlAttribute(name = "level")
    protected String level;
    @XmlAttribute(name = "message")
    protected String message;

    public String getLevel() {
        return level;
    }

    public void setLevel(String value) {
        this.level = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

}
