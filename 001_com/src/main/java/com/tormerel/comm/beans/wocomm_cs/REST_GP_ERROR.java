package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Both values are XML attributes. Either is null when the incoming element lacked it, and a null
 * field is left out when marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rest_gp_error", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class REST_GP_ERROR extends AGui5Bean {

    @XmlAttribute(name = "details")
    protected String details;
    @XmlAttribute(name = "type")
    protected Enum_Rest_Gp_Error_Type type;

    public String getDetails() {
        return details;
    }

    public void setDetails(String value) {
        this.details = value;
    }

    public Enum_Rest_Gp_Error_Type getType() {
        return type;
    }

    public void setType(Enum_Rest_Gp_Error_Type value) {
        this.type = value;
    }

}
