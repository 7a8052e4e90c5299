package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Three optional string attributes. Null ones are omitted when written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "field_value", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Field_Value extends AGui5Bean {

    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "value")
    protected String value;
    @XmlAttribute(name = "link_target")
    protected String link_target;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The parameter shadows the field of the same name, so this. is what assigns the field.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The accessor spelling Link_Target differs from field link_target. The XML name is
     * link_target.
     */
    public String getLink_Target() {
        return link_target;
    }

    public void setLink_Target(String value) {
        this.link_target = value;
    }
}
