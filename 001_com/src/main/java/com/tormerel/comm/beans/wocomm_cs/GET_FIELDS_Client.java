package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_fields_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_FIELDS_Client extends Edit_Response {

    @XmlAttribute(name = "edit_field_groups")
    protected String edit_Field_Groups;
    @XmlAttribute(name = "edit_fields")
    protected String edit_Fields;

    public String getEdit_Field_Groups() {
        return edit_Field_Groups;
    }

    public void setEdit_Field_Groups(String value) {
        this.edit_Field_Groups = value;
    }

    public String getEdit_Fields() {
        return edit_Fields;
    }

    public void setEdit_Fields(String value) {
        this.edit_Fields = value;
    }

}
