package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * There are five attributes. The two Boolean flags are null, not false, when the attribute is
 * absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dynamic_fields_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class DYNAMIC_FIELDS_Client extends AGui5Bean {

    @XmlAttribute(name = "changeable")
    protected Boolean changeable;
    @XmlAttribute(name = "field_caption")
    protected String field_Caption;
    @XmlAttribute(name = "field_id")
    protected String field_Id;
    @XmlAttribute(name = "field_value")
    protected String field_Value;
    @XmlAttribute(name = "optional")
    protected Boolean optional;

    /**
     * This returns the wrapper, so using it directly in a condition throws NullPointerException
     * when changeable is absent. JAXB binds through the field, so this accessor's name does not
     * affect the XML.
     */
    public Boolean isChangeable() {
        return changeable;
    }

    public void setChangeable(Boolean value) {
        this.changeable = value;
    }

    public String getField_Caption() {
        return field_Caption;
    }

    public void setField_Caption(String value) {
        this.field_Caption = value;
    }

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

    public Boolean getOptional() {
        return optional;
    }

    public void setOptional(Boolean value) {
        this.optional = value;
    }

}
