package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ags_token_type_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class AGS_TOKEN_TYPE_Client extends AGui5Bean {

    /**
     * enabled is text, not a Boolean, so callers compare the string. Absent means null rather than
     * false.
     */
    @XmlAttribute(name = "enabled")
    protected String enabled;
    @XmlAttribute(name = "type")
    protected User_Service_List type;

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String value) {
        this.enabled = value;
    }

    public User_Service_List getType() {
        return type;
    }

    public void setType(User_Service_List value) {
        this.type = value;
    }

}
