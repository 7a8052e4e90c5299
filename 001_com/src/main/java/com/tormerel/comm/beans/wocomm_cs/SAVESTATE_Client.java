package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the entry type of SAVESTATES_Client's list. Nothing here requires id or alias to be
 * present, or to be unique across the list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "savestate_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SAVESTATE_Client extends AGui5Bean {

    @XmlAttribute(name = "alias")
    protected String alias;
    @XmlAttribute(name = "id")
    protected String id;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String value) {
        this.alias = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
