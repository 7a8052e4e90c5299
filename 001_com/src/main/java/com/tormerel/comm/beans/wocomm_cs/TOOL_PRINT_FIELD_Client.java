package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One field_id/field_value pair inside TOOL_PRINT. Nothing here stops two entries in the list from
 * having the same field_id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_print_field_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOOL_PRINT_FIELD_Client extends AGui5Bean {

    @XmlAttribute(name = "field_id")
    protected String field_Id;
    @XmlAttribute(name = "field_value")
    protected String field_Value;

    public String getField_Id() {
        return field_Id;
    }

    public void setField_Id(String value) {
        this.field_Id = value;
    }

    public String getField_Value() {
        return field_Value;
    }

    public void setField_Value(String value) {
        this.field_Value = value;
    }

}
