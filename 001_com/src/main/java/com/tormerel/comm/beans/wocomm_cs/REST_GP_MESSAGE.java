package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Both values are optional attributes. A null field is not written at all, while an empty string
 * is written as an empty attribute, so the two stay distinct.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rest_gp_message", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class REST_GP_MESSAGE extends AGui5Bean {

    @XmlAttribute(name = "description")
    protected String description;
    @XmlAttribute(name = "type")
    protected Enum_Rest_Gp_Message_Type type;

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public Enum_Rest_Gp_Message_Type getType() {
        return type;
    }

    public void setType(Enum_Rest_Gp_Message_Type value) {
        this.type = value;
    }

}
